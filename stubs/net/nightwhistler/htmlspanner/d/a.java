package net.nightwhistler.htmlspanner.d;

/**
 * Stand-in for HtmlSpanner's style (its name in the maker's build): the text colour, background
 * colour and weight a tag's "style" attribute gives (null / false when it gives none).
 */
public class a {

    public Integer color;
    public Integer backgroundColor;
    public boolean bold;
}
