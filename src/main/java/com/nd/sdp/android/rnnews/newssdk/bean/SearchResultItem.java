/*
 * Holds one search hit as Jackson deserializes it: the news article and the category it belongs
 * to, mapped from the JSON keys "news" and "category". NetSearchProvider reads getNews to render
 * each result row.
 */
package com.nd.sdp.android.rnnews.newssdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 搜索返回的单条列表数据
 */
public class SearchResultItem implements Serializable {

	private static final long serialVersionUID = -215452964666584689L;

	/**
	 * 资讯对象
	 */
	@JsonProperty("news")
	private NewsDetail news;

	/**
	 * 栏目信息
	 */
	@JsonProperty("category")
	private CategoryInfo category;

	/**
	 * Jackson builds instances through this no-argument constructor and then fills the fields.
	 */
	public SearchResultItem() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public NewsDetail getNews() {
		return news;
	}

	public void setNews(NewsDetail news) {
		this.news = news;
	}

	public CategoryInfo getCategory() {
		return category;
	}

	public void setCategory(CategoryInfo category) {
		this.category = category;
	}
}
