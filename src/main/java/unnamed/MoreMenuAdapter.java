/*
 * Supplies a fixed menu of six text entries. getItem maps each position to its label, and getView
 * writes that label into a reused or new row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;

public class MoreMenuAdapter extends BaseAdapter {

  Context context;

  public MoreMenuAdapter(Context context) {
    super();
    this.context = context;
  }

  @Override
  public int getCount() {
    // Must match the six labels returned by getItem.
    return 6;
  }

  @Override
  public Object getItem(int i) {
    if (i == 0) {
      return "清空缓存";
    } else if (i == 1) {
      return "意见反馈";
    } else if (i == 2) {
      return "关于我们";
    } else if (i == 3) {
      return "关键词搜索";
    } else if (i == 4) {
      return "检查更新";
    } else if (i == 5) {
      return "退出应用";
    }

    // Positions outside 0 to 5 give an empty label.
    return "";

  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewgroup) {

    // Reuses a recycled row when given one, inflating only when none exists.
    if (view == null) {
      view =
          LayoutInflater.from(context).inflate(R.layout.more_menu_item, null);
    }

    TextView topicView = (TextView) view.findViewById(R.id.menuTopic);
    topicView.setText((String) getItem(i));

    return view;
  }

}
