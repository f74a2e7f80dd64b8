/*
 * Passes each response from the category fetch straight to the loader, which parses it and fills
 * the category list.
 */
package com.obmelio.polytechnicentranceexam.Category;

import app.data.UrlCallback;

public class CategoryDataCallback implements UrlCallback {
    public final CategoryOneAct.CategoryLoader loader;

    public CategoryDataCallback(CategoryOneAct.CategoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(String response) {
        loader.loadCategories(response);
    }
}
