package net.nightwhistler.htmlspanner.style;

/**
 * Stand-in for HtmlSpanner's style: the text colour, background colour and weight a tag's "style"
 * attribute gives (null / false when it gives none).
 */
public class Style {

    public Integer color;
    public Integer backgroundColor;
    public boolean bold;
}
