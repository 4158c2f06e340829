/*
 * Lists PushItems with one extra footer row at the end. Each time the footer is built while noMore
 * is false, it sends message 11015 to the BaseView to ask for more items; setNoMore(true) turns
 * the footer into an end notice instead. addItem skips items whose link is already listed. Title
 * images load asynchronously into each row through AdapterImageCallback.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevia.view.AsyncImageView;
import com.elrevia.wangning.activity.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ImageListAdapter extends BaseAdapter {
  private boolean noMore;
  private Activity context;
  private ArrayList items;
  private BaseView loadMoreListener;

  public ImageListAdapter(Activity context, ArrayList items,
      BaseView loadMoreListener) {
    super();
    this.context = context;
    this.items = items;
    this.loadMoreListener = loadMoreListener;
  }


  /**
   * Linear scan comparing links with equals, so the new item's link must not be null.
   */
  private boolean containsArticle(PushItem article) {
    Iterator iterator = this.items.iterator();
    while (iterator.hasNext()) {
      PushItem item = (PushItem) iterator.next();
      if (article.getLink().equals(item.getLink())) {
        return true;
      }
    }
    return false;
  }

  public void clearItems() {
    this.items.clear();
    // Clearing also re-enables loading more, since noMore goes back to false.
    this.noMore = false;
    super.notifyDataSetChanged();
  }

  public void addItem(PushItem item) {
    if (!containsArticle(item)) {
      this.items.add(item);
      super.notifyDataSetChanged();
    }
  }

  public void setNoMore(boolean no) {
    this.noMore = no;
    super.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // 列表末尾多一项用于加载更多
    return items.size() > 0 ? items.size() + 1 : 0;
  }

  @Override
  public Object getItem(int i) {
    // Valid only for 0 to size - 1; the footer position has no item.
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewgroup) {
    View v;
    PushItem item;
    if (i == items.size() && items.size() > 0) {
      v =
          LayoutInflater.from(context).inflate(R.layout.foot_load_item,
              null);
      v.setVisibility(View.GONE);
      if (!noMore) {
        // Sent on every build of the footer, so repeated builds can send repeated requests until
        // setNoMore(true).
        loadMoreListener.sendMessage(11015);
      } else {
        v.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        TextView textView = (TextView) v.findViewById(R.id.textView1);
        textView.setText("已经到了最后");
      }
    } else {
      item = (PushItem) items.get(i);
      v =
          LayoutInflater.from(context).inflate(R.layout.img_item_view,
              null);
      TextView articleTitleView =
          (TextView) v.findViewById(R.id.topicView);
      articleTitleView.setText(item.getTitle());
      String url = item.getTitleImage();
      if (url != null && url.trim().length() > 0) {
        AsyncImageView asyncImage = new AsyncImageView(context);
        asyncImage.setImageType(2);
        final ImageView imageView =
            (ImageView) v.findViewById(R.id.imageView);
        asyncImage.loadImage(url, new AdapterImageCallback(this, imageView));
      }
      v.setTag(item);
    }
    return v;
  }
}
