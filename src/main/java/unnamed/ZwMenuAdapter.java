/*
 * Category menu adapter: one more_menu_item row per entry of items, showing the InfoItem's title.
 * A fresh row is inflated on every call, and each row is tagged with its item, which is how
 * ZwCategoryItemClickListener recovers what was tapped.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;

import java.util.List;

/**
 * One row per InfoItem showing its title; the row's tag is the item.
 */
public class ZwMenuAdapter extends BaseAdapter {
  private Activity context;
  /**
   * Kept by reference and raw; every entry must be an InfoItem for getView's cast.
   */
  private List items;

  public ZwMenuAdapter(Activity context, List items) {
    super();
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewgroup) {
    // Position maps straight to the list, since this adapter has no header or footer row.
    InfoItem item = (InfoItem) items.get(i);
    View v = LayoutInflater.from(context).inflate(R.layout.more_menu_item, null);
    ((TextView) v.findViewById(R.id.menuTopic)).setText(item.getTitle());
    v.setTag(item);
    return v;
  }
}
