/*
 * Forwards each fetched category-four response to the loader, which parses it and refreshes the
 * list on the activity.
 */
package com.obmelio.polytechnicentranceexam.Category.CategoryFour;

import app.data.UrlCallback;

public class CategoryFourDataCallback implements UrlCallback {
    public final CategoryFourAct.CategoryFourLoader loader;

    public CategoryFourDataCallback(CategoryFourAct.CategoryFourLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(String response) {
        loader.loadCategories(response);
    }
}
