/*
 * Turns a tap on a category row into navigation, reading the row's InfoItem from its tag. A branch
 * item hands a new ZwCategoryView, titled by the item and built over its children, to the owner's
 * controller in place of the current content. Leaf types 0 and 2 start an activity, and only type
 * 0 passes the item along. Type 1 always opens one fixed page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevia.wangning.activity.LeaderActivity;
import com.elrevia.wangning.activity.ShowPushNewActivity;
import com.elrevia.wangning.activity.ZwInfoListActivity;

/**
 * Items with children replace the content with a nested ZwCategoryView. Leaf items start an
 * activity chosen by type.
 */
class ZwCategoryItemClickListener implements AdapterView.OnItemClickListener {

	final ZwCategoryView owner;

	ZwCategoryItemClickListener(ZwCategoryView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows without a tag are ignored, and so are leaf types other than 0, 1 and 2.
		if (view.getTag() != null) {
			InfoItem tag = (InfoItem) view.getTag();
			if (tag.hasChildren()) {
				// The nested view reuses the owner's activity and controller, so deeper levels go
				// through the same content controller.
				ZwCategoryView nextView = new ZwCategoryView(owner.activity, owner.controller, tag.getTitle(), tag.getChildren());
				owner.controller.replaceContent(nextView);
			} else {
				// Type 0: info list, 1: pushed page, 2: leader page
				if (tag.getType() == 0) {
					Intent listIntent = new Intent();
					listIntent.setClass(owner.activity, ZwInfoListActivity.class);
					listIntent.putExtra("item", tag);
					owner.activity.startActivity(listIntent);
					return;
				} else if (tag.getType() == 1) {
					// rootURL plus this path equals the type-1 URL in the default list, e.g.
					// "…/zhengwu/" + "201311/…json".
					PushItem pushItem = new PushItem();
					// Fixed values: every type-1 leaf opens this same page, whatever the tapped
					// item holds.
					pushItem.setPath("201311/t20131108_1105143.json");
					pushItem.setTitle("机构设置");
					Intent intent = new Intent(this.owner.activity, ShowPushNewActivity.class);
					// The viewer gets the root and the relative path separately in the Intent.
					intent.putExtra("rootURL", "http://city.example/app/zhengwu/");
					intent.putExtra("item", pushItem);
					owner.activity.startActivity(intent);
					return;

				} else if (tag.getType() == 2) {
					Intent intent = new Intent();
					intent.setClass(owner.activity, LeaderActivity.class);
					owner.activity.startActivity(intent);
					return;
				}
			}
		}
	}
}
