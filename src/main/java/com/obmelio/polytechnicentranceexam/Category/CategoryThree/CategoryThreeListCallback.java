/*
 * Forwards each response string from CategorySync to the loader's loadItems, which rebuilds the
 * third-level list from it.
 */
package com.obmelio.polytechnicentranceexam.Category.CategoryThree;

import app.data.UrlCallback;

public class CategoryThreeListCallback implements UrlCallback {
    public final CategoryThreeAct.CategoryThreeListLoader loader;
    public CategoryThreeListCallback(CategoryThreeAct.CategoryThreeListLoader l) { loader = l; }
    @Override
    public void accept(String response) { loader.loadItems(response); }
}
