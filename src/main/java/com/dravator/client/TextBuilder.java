/*
 * Joins text pieces into one string: of starts the buffer, and each append adds to it and returns
 * the same builder for chaining.
 */
package com.dravator.client;

/**
 * Builds a log text: TextBuilder.of("a").append("b").toString().
 */
public class TextBuilder {

    private final StringBuilder builder;

    private TextBuilder(String text) {
        // A null start becomes the text "null", so of(null).append("x") gives "nullx".
        builder = new StringBuilder(String.valueOf(text));
    }

    public static TextBuilder of(String text) {
        return new TextBuilder(text);
    }

    public TextBuilder append(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
