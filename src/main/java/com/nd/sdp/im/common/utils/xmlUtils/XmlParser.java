package com.nd.sdp.im.common.utils.xmlUtils;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;
import com.nd.sdp.im.common.utils.xmlUtils.typeInstantiation.ListInstantiationFactory;
import com.nd.sdp.im.common.utils.xmlUtils.valueCaster.ValueCasterFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Reads and writes objects of {@link XmlSerializable} classes as XML, field by field after their
 * {@link XmlAttribute} and {@link XmlObject} annotations (superclass fields included).
 */
public final class XmlParser {

    private XmlParser() {
    }

    /**
     * The object the XML describes; null when the XML cannot be read.
     */
    public static <T> T decode(Class<T> type, String xml) {
        if (type == null || TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(xml)));
            return decodeElement(type, document.getDocumentElement());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The object as XML; "" when it cannot be written.
     */
    public static String encode(Object object) {
        if (object == null) {
            return "";
        }
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(encodeElement(document, object, rootName(object.getClass())));
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ---------------------------------------------------------------- decode

    private static <T> T decodeElement(Class<T> type, Element root) throws Exception {
        T object = ReflectUtils.createNoArgumentInstanceFromClass(type);
        if (object == null) {
            return null;
        }
        for (Field field : fields(type)) {
            XmlAttribute attribute = field.getAnnotation(XmlAttribute.class);
            if (attribute != null) {
                String value = readValue(root, attribute);
                if (value != null) {
                    if (attribute.isUrlEncode()) {
                        value = URLDecoder.decode(value, "UTF-8");
                    }
                    setField(field, object, value);
                }
                continue;
            }
            XmlObject xmlObject = field.getAnnotation(XmlObject.class);
            if (xmlObject != null) {
                Element base = findBase(root, xmlObject.parent());
                if (base == null) {
                    continue;
                }
                List<Element> elements = children(base, xmlObject.tag());
                if (List.class.isAssignableFrom(field.getType())) {
                    Class<?> itemType = itemType(field);
                    List list = ListInstantiationFactory.INSTANCE.getTypeInstantiation(ArrayList.class);
                    for (Element element : elements) {
                        Object item = decodeElement(itemType, element);
                        if (item != null) {
                            list.add(item);
                        }
                    }
                    field.set(object, list);
                } else if (!elements.isEmpty()) {
                    field.set(object, decodeElement(field.getType(), elements.get(0)));
                }
            }
        }
        return object;
    }

    private static String readValue(Element root, XmlAttribute attribute) {
        Element base = findBase(root, attribute.parent());
        if (base == null) {
            return null;
        }
        Element element = base;
        if (!TextUtils.isEmpty(attribute.tag())) {
            List<Element> list = children(base, attribute.tag());
            if (list.isEmpty()) {
                return null;
            }
            element = list.get(0);
        }
        if (!TextUtils.isEmpty(attribute.name())) {
            return element.hasAttribute(attribute.name()) ? element.getAttribute(attribute.name()) : null;
        }
        return element.getTextContent();
    }

    /**
     * The root itself, or the first descendant with the parent's name.
     */
    private static Element findBase(Element root, String parent) {
        if (TextUtils.isEmpty(parent) || parent.equals(root.getTagName())) {
            return root;
        }
        NodeList list = root.getElementsByTagName(parent);
        return list.getLength() > 0 ? (Element) list.item(0) : null;
    }

    private static List<Element> children(Element base, String tag) {
        List<Element> result = new ArrayList<>();
        for (Node node = base.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tag.equals(((Element) node).getTagName())) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static void setField(Field field, Object object, String value) throws IllegalAccessException {
        Class<?> type = field.getType();
        Object cast = ValueCasterFactory.INSTANCE.castValue(type.getSimpleName(), value);
        if (cast instanceof String && type != String.class && type != Object.class && type != CharSequence.class) {
            cast = castOther(type, (String) cast);
            if (cast == null) {
                return;
            }
        }
        field.set(object, cast);
    }

    private static Object castOther(Class<?> type, String value) {
        try {
            if (type == double.class || type == Double.class) {
                return Double.parseDouble(value);
            } else if (type == float.class || type == Float.class) {
                return Float.parseFloat(value);
            } else if (type == short.class || type == Short.class) {
                return Short.parseShort(value);
            } else if (type == byte.class || type == Byte.class) {
                return Byte.parseByte(value);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    private static Class<?> itemType(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    // ---------------------------------------------------------------- encode

    private static Element encodeElement(Document document, Object object, String name) throws Exception {
        Element root = document.createElement(name);
        for (Field field : fields(object.getClass())) {
            Object value = field.get(object);
            if (value == null) {
                continue;
            }
            XmlAttribute attribute = field.getAnnotation(XmlAttribute.class);
            if (attribute != null) {
                String text = value.toString();
                if (attribute.isUrlEncode()) {
                    text = URLEncoder.encode(text, "UTF-8");
                }
                Element base = baseForWrite(document, root, attribute.parent());
                Element element = base;
                if (!TextUtils.isEmpty(attribute.tag())) {
                    List<Element> existing = children(base, attribute.tag());
                    if (!existing.isEmpty() && !TextUtils.isEmpty(attribute.name())) {
                        element = existing.get(0);
                    } else {
                        element = document.createElement(attribute.tag());
                        base.appendChild(element);
                    }
                }
                if (!TextUtils.isEmpty(attribute.name())) {
                    element.setAttribute(attribute.name(), text);
                } else if (element != root) {
                    element.setTextContent(text);
                }
                continue;
            }
            XmlObject xmlObject = field.getAnnotation(XmlObject.class);
            if (xmlObject != null) {
                Element base = baseForWrite(document, root, xmlObject.parent());
                if (value instanceof Collection) {
                    for (Object item : (Collection<?>) value) {
                        if (item != null) {
                            base.appendChild(encodeElement(document, item, xmlObject.tag()));
                        }
                    }
                } else {
                    base.appendChild(encodeElement(document, value, xmlObject.tag()));
                }
            }
        }
        return root;
    }

    private static Element baseForWrite(Document document, Element root, String parent) {
        if (TextUtils.isEmpty(parent) || parent.equals(root.getTagName())) {
            return root;
        }
        List<Element> existing = children(root, parent);
        if (!existing.isEmpty()) {
            return existing.get(0);
        }
        Element element = document.createElement(parent);
        root.appendChild(element);
        return element;
    }

    // ---------------------------------------------------------------- common

    private static String rootName(Class<?> type) {
        XmlSerializable serializable = type.getAnnotation(XmlSerializable.class);
        return serializable == null ? type.getSimpleName().toLowerCase() : serializable.root();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                if (field.getAnnotation(XmlAttribute.class) != null || field.getAnnotation(XmlObject.class) != null) {
                    field.setAccessible(true);
                    result.add(field);
                }
            }
        }
        return result;
    }
}
