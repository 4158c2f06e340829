/*
 * Shows a list of Leader entries. Each row has a name, a job and a face image sized to 50 by 65 dp
 * and loaded asynchronously through LeaderImageCallback.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevia.view.AsyncImageView;
import com.elrevia.wangning.activity.R;

import java.util.List;

public class LeaderAdapter extends BaseAdapter {
  private Activity context;
  private List leaders;

  public LeaderAdapter(Activity context, List leaders) {
    super();
    this.context = context;
    this.leaders = leaders;
  }

  @Override
  public int getCount() {
    // A null list counts as empty.
    return leaders == null ? 0 : leaders.size();
  }

  @Override
  public Object getItem(int index) {
    return leaders.get(index);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The recycled view is not reused. Each call inflates a fresh row, so every image callback
    // targets its own ImageView.
    convertView =
        LayoutInflater.from(context).inflate(R.layout.leader_item, null);
    Leader leader = (Leader) leaders.get(position);
    TextView name = (TextView) convertView.findViewById(R.id.name);
    name.setText(leader.getName());
    TextView job = (TextView) convertView.findViewById(R.id.job);
    job.setText(leader.getJob());

    float density = context.getResources().getDisplayMetrics().density;

    final ImageView imageView =
        (ImageView) convertView.findViewById(R.id.faceImage);

    // The cast requires the face image's parent in leader_item to be a RelativeLayout. Sizes are
    // truncated: at density 1.5 the image is 75 by 97 px.
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    int width = (int) (50 * density);
    int height = (int) (65 * density);
    params.width = width;
    params.height = height;
    imageView.setLayoutParams(params);

    AsyncImageView imgView = new AsyncImageView(context);
    imgView.setImageType(0);
    imgView.loadImage(leader.getFace(),
        new LeaderImageCallback(this, imageView));

    convertView.setTag(leader);

    return convertView;
  }
}
