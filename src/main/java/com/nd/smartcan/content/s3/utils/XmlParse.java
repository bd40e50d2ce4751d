/*
 * Reads and writes the XML bodies of the multipart upload exchange. getUploadId pulls the upload
 * id out of the initiate reply, and getCompleteMultipartXmlStream writes the part list that
 * finishes the upload. Both are static and share no state.
 */
package com.nd.smartcan.content.s3.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlParse {
	
	public XmlParse() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	//<?xml version="1.0" encoding="UTF-8"?><InitiateMultipartUploadResult><Bucket>default</Bucket><Key>...</Key><UploadId>...</UploadId></InitiateMultipartUploadResult>
	/*
	 * 获取uploadid
	 */
	public static String getUploadId( String xmlString ) 
			throws ParserConfigurationException, IOException, SAXException
	{
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE及外部实体，解析器不支持时忽略
		try {
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException ignored) {
		}
		try {
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ignored) {
		}
		DocumentBuilder dbBuilder = dbFactory.newDocumentBuilder();
		InputSource isInputSource = new InputSource(new StringReader(xmlString));  
		Document doc = dbBuilder.parse(isInputSource);
        // The reply must contain an UploadId element with text; the first such element's first
        // child value is returned, for example <UploadId>abc</UploadId> gives abc.
        return doc.getElementsByTagName("UploadId").item(0).getFirstChild().getNodeValue();
	}

	/*
	 * 用于根据etagMaps拼写合并时请求时的XML文件
	 * 请求body的示例
	 * <CompleteMultipartUpload>
	 * <Part>
	 * 		<PartNumber>1</PartNumber>
	 * 		<ETag>etag1</ETag>
	 * </Part>
	 * <Part>
	 * 		<PartNumber>2</PartNumber>
	 * 		<ETag>etag2</ETag>
	 * </Part>
	 * </CompleteMultipartUpload>
	 */
	public static String getCompleteMultipartXmlStream(Map<Integer, String> etags) {
		StringBuffer xml = new StringBuffer();
		xml.append("<CompleteMultipartUpload>");
		// Parts are numbered 1 to etags.size() and looked up by that number rather than by walking
		// the map. For example {1:a, 2:b} gives part 1 with a and part 2 with b, and a number with
		// no entry writes the text null.
		for (int i=0;i<etags.size();i++ ) {
			xml.append("<Part>");
			xml.append("<PartNumber>");
			xml.append(i+1);
			xml.append("</PartNumber>");
			xml.append("<ETag>");
			xml.append(etags.get(i+1));
			xml.append("</ETag>");
			xml.append("</Part>");
		}
		xml.append("</CompleteMultipartUpload>");
		return xml.toString();
	}
}
