/*
 * Plain holder of one news entry: its title, source, publication date and article address.
 */
package com.eltero.model;

public class NewsItem {
    public String title;
    public String source;
    public String pubDate;
    public String contentUrl;
}
