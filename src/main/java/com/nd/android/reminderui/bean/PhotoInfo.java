/*
 * Single album photo mapped by Jackson. Its only payload is the ImageElement read from the JSON
 * key "image", and CloudAlbumInfo holds a list of these under "items".
 */
package com.nd.android.reminderui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.contentwidget.model.ImageElement;
import com.nd.sdp.android.dynamicwidget.bean.SourcesBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 照片bean
 */
public class PhotoInfo extends SourcesBaseType {

	private static final long serialVersionUID = 6225852679247858235L;
	
	@JsonProperty("image")
	private ImageElement mImageElement;
	
	public PhotoInfo(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	
	public ImageElement getImageElement() {
		return mImageElement;
	}

	public void setImageElement(ImageElement imageElement) {
		this.mImageElement = imageElement;
	}
	
	
}
