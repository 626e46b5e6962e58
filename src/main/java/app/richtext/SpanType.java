package app.richtext;

// The styles of rich text: bold, italic, underline, strike, link, font, image, resource image, colours
public enum SpanType {
    B, I, U, BARRE, LINK, FONT, IMAGE, RESOURCE, FGCOLOR, BGCOLOR
}
