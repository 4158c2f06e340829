/*
 * Sends a back-button click on a category screen to its controller, which then shows the
 * navigation.
 */
package unnamed;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener {

	final ZwCategoryView owner;

	CategoryBackClickListener(ZwCategoryView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.controller.showNavigation();
	}
}
