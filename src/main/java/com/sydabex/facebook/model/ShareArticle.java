/*
 * Mutable holder for an article's name, link and quote.
 */
package com.sydabex.facebook.model;

public class ShareArticle {
	public String name,link,quote;

	public ShareArticle(){
		
	}
}
