/*
 * Backs a paged list: one row per entry of items plus a footer row. Drawing the footer is the
 * paging trigger. While noMore is false it sends message 11015 to owner on each draw; once
 * setNoMore(true) is called it shows the end text instead. addItem, clear and setNoMore each
 * notify the list, so it redraws at once.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;

import java.util.ArrayList;

/**
 * Rows of a government information list, tagged with their ZwListItem. The last row asks the
 * owner for the next page until setNoMore(true).
 */
public class ZwListAdapter extends BaseAdapter {
  private boolean noMore;
  private Activity context;
  /**
   * Kept by reference, not copied; every entry must be a ZwListItem, as getView casts it.
   */
  private ArrayList items;
  private ZwListView owner;

  public ZwListAdapter(Activity context, ArrayList items, ZwListView owner) {
    super();
    this.context = context;
    this.items = items;
    this.owner = owner;
  }

  public void addItem(ZwListItem item) {
    items.add(item);
    notifyDataSetChanged();
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  public void setNoMore(boolean no) {
    this.noMore = no;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // 列表末尾多一项用于加载更多
    return items.size() > 0 ? items.size() + 1 : 0;
  }

  @Override
  public Object getItem(int i) {
    // Meant for data rows, positions below items.size().
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewgroup) {
    View v;
    if (i == items.size()) {
      // Rows are inflated fresh on every call, ignoring the recycled view, so each draw of the
      // footer sends the page request again.
      v = LayoutInflater.from(context).inflate(R.layout.foot_load_item, null);
      if (!noMore) {
        owner.sendMessage(11015);
      } else {
        v.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.textView1)).setText("已经到了最后");
      }
    } else {
      ZwListItem item = (ZwListItem) items.get(i);
      v = LayoutInflater.from(context).inflate(R.layout.more_menu_item, null);
      ((TextView) v.findViewById(R.id.menuTopic)).setText(item.getTitle() + "\n"
          + item.getColumn0Text() + "  " + item.getColumn2Text() + "  "
          + item.getColumn3Text() + "  " + item.getColumn4Text());
      // Click handlers and tests find the row's item through this tag.
      v.setTag(item);
    }
    return v;
  }
}
