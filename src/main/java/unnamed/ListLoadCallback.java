/*
 * Turns one fetched list page into messages for its ZwListView. On success it parses the HTML with
 * Jsoup and posts each five-cell table row as a 1009 message carrying a ZwListItem, then posts
 * 1011. On failure it posts 1014 when the error text holds the 404 code, and otherwise shows the
 * error and posts 1012. With fetchAll set, it also passes the page's last script to
 * parseTotalCount. Each path clears the owner's loading flag, so the next loadList call can start.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class ListLoadCallback implements LoadCallback {

    final ZwListView owner;
    private final boolean fetchAll;

    ListLoadCallback(ZwListView owner, boolean fetchAll) {
        this.owner = owner;
        this.fetchAll = fetchAll;
    }

    @Override
    public void onFailure(String error) {
        owner.loading = false;
        // A 404 page marks the end of the list
        if (error.indexOf("错误代码：404") != -1) {
            owner.sendMessage(1014);
            return;
        }
        owner.showToast(error);
        owner.sendMessage(1012);
    }

    @Override
    public void onSuccess(String html) {
        try {
            // Sent before parsing so that, on page 0, the view drops its old rows before the new
            // ones arrive.
            owner.sendMessage(10017);
            Element doc = Jsoup.parse(html);
            Element container = doc.getElementById("documentContainer");
            // A page without documentContainer makes container null and fails here, so the load
            // ends with 1012.
            Elements rows = container.getElementsByTag("tr");
            int i = 0;
            while (true) {
                if (i >= rows.size()) {
                    if (fetchAll) {
                        Elements scripts = doc.getElementsByTag("script");
                        Element lastScript = scripts.get(scripts.size() - 1);
                        owner.parseTotalCount(lastScript.html());
                    }
                    owner.sendMessage(1011);
                    return;
                }
                Element row = rows.get(i);
                Elements cells = row.getElementsByTag("td");
                // Only rows with exactly five cells become items; rows with any other cell count
                // are skipped.
                if (cells.size() == 5) {
                    ZwListItem listItem = new ZwListItem();
                    String column0 = cells.get(0).text();
                    // If the second cell has no child element this throws, and the whole page ends
                    // with 1012.
                    Element link = cells.get(1).child(0);
                    String href = link.attr("href");
                    String title = cells.get(1).text();
                    String column2 = cells.get(2).text();
                    String column3 = cells.get(3).text();
                    String column4 = cells.get(4).text();
                    listItem.setTitle(title);
                    listItem.setColumn0Text(column0);
                    listItem.setColumn2Text(column2);
                    listItem.setColumn3Text(column3);
                    listItem.setColumn4Text(column4);
                    // href is appended to the category folder URL as it stands.
                    listItem.setUrl(owner.category.getUrl() + href);
                    listItem.setCategory(owner.category.getTitle());
                    owner.itemCount++;
                    Message message = new Message();
                    message.what = 1009;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", listItem);
                    message.setData(bundle);
                    owner.sendMessage(message);
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.showToast("数据加载异常");
            owner.sendMessage(1012);
        } finally {
            owner.loading = false;
        }
    }
}
