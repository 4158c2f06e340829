/*
 * Opens ShowZwInfoActivity for a tapped list row, passing the ZwListItem stored as the row's tag
 * under the "item" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevia.wangning.activity.ShowZwInfoActivity;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ZwListView owner;

	ListItemClickListener(ZwListView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows that carry no tag open nothing.
		if (view.getTag() != null) {
			Intent intent = new Intent();
			intent.setClass(owner.activity, ShowZwInfoActivity.class);
			intent.putExtra("item", (ZwListItem) view.getTag());
			owner.activity.startActivity(intent);
		}
	}
}
