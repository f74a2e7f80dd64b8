/*
 * Forwards each response string from CategorySync to the loader's loadItems, which rebuilds the
 * second-level list from it.
 */
package com.obmelio.polytechnicentranceexam.Category.CategoryTwo;

import app.data.UrlCallback;

public class CategoryTwoListCallback implements UrlCallback {
    public final CategoryTwoAct.CategoryTwoListLoader loader;
    public CategoryTwoListCallback(CategoryTwoAct.CategoryTwoListLoader l) { loader = l; }
    @Override
    public void accept(String response) { loader.loadItems(response); }
}
