/*
 * Wraps one core-SDK article item as a serializable object. The constructor copies the title,
 * subtitle, summary and link from the source into public fields and keeps the source item. The
 * picture is wrapped in a PictureFileImpl only when the source has one.
 */
package nd.sdp.android.im.sdk.im.message;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.sdk.im.file.IPictureFile;

/**
 * Article中的单个项
 * 
 */
public class ArticleItem implements Serializable {

	/**
	 * 标题
	 */
	public String title;

	/**
	 * 副标题(即来源)
	 */
    public String subTitle;
    
	/**
	 * 摘要
	 */
    public String summary;

	/**
	 * 详情页地址
	 */
    public String href;
    private PictureFileImpl imageFile;
    private com.nd.android.coresdk.message.body.impl.ArticleItem sourceItem;
    
	public ArticleItem(com.nd.android.coresdk.message.body.impl.ArticleItem sourceItem) {
		this.sourceItem = sourceItem;
		this.title = sourceItem.title;
		this.subTitle = sourceItem.subTitle;
		this.summary = sourceItem.summary;
		this.href = sourceItem.href;
		// Without a source image, imageFile stays null, and getImg then returns null.
		if(sourceItem.getImg() != null)
		this.imageFile = new PictureFileImpl(sourceItem.getImg());
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
     * 获取图片
     * @return 图片类实例
     */
	@NonNull
	public IPictureFile getImg(){
    	return this.imageFile;
    }
	
    

}
