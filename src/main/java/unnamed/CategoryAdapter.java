/*
 * An adapter over a raw List whose elements must all be Category objects. getView casts the
 * element at the position and fills a newly inflated img_item_view with its icon and name.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;

import java.util.List;

/**
 * One cell per category, in list order: its icon over its name.
 */
public class CategoryAdapter extends BaseAdapter {
  private Activity context;
  private List categories;

  public CategoryAdapter(Activity context, List categories) {
    super();
    this.context = context;
    this.categories = categories;
  }

  @Override
  public int getCount() {
    return categories.size();
  }

  @Override
  public Object getItem(int i) {
    return categories.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position doubles as the id, so an id refers to the same category only while the list
    // keeps its order.
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewgroup) {
    Category category = (Category) categories.get(i);
    // A fresh view is inflated on every call without reusing the passed view, so no earlier cell's
    // icon or text carries over.
    View v = LayoutInflater.from(context).inflate(R.layout.img_item_view, null);
    ((ImageView) v.findViewById(R.id.imageView)).setImageResource(category.getIconResource());
    ((TextView) v.findViewById(R.id.topicView)).setText(category.getName());
    return v;
  }
}
