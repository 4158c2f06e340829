/*
 * Message codes: 1009 for each item, 1011 after a page with items, 1012 for an empty first page or
 * a parse error, and 1014 when the error text holds the 404 marker. It also sets the host's
 * pageCount and pageIndex from the reply and clears requesting on every path, so the host can
 * request another page.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses one page of the list JSON for its NewsListView and reports the results back to it as
 * messages.
 */
class ListPageCallback implements LoadCallback {
    final NewsListView host;
    
    
    ListPageCallback(NewsListView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onSuccess( String data ){
        //request success
        try{
            // The reply marks JSON quotes with a pipe. Real double quotes turn into single quotes
            // first, then pipes into double quotes; in the reverse order, every quote would end up
            // single. Example: {|title|:|a "b"|} becomes {"title":"a 'b'"}.
            data = data.replaceAll("\"", "'");
            data = data.replaceAll("\\|", "\"");
            JSONObject jsonObj = new JSONObject(data);
            
            JSONArray jsonArr = jsonObj.getJSONArray("list");
            host.pageCount = jsonObj.getInt("pagecount");
            host.pageIndex = jsonObj.getInt("pageindex");
            
            // A list of only the closing {} (no id in its first entry) is an empty page.
            if( jsonArr != null && jsonArr.length() > 0 && !jsonArr.getJSONObject(0).isNull("id") ){
                for( int i=0; i<jsonArr.length(); i++ ){
                    JSONObject jobj = jsonArr.getJSONObject(i);
                    
                    // An entry without an id is skipped, not treated as the end of the list.
                    if( jobj.isNull("id")  ){
                        continue;
                        
                    } else {
                        PushItem item = new PushItem();
                        String imgstr = jobj.getString("titleimg");
                        // titleimg is relative and is appended to the host's baseUrl; an empty one
                        // leaves the item without a title image.
                        if( !"".equals(imgstr) ){
                            item.setTitleImage( host.baseUrl + imgstr);
                        }
                        item.setId(jobj.getString("id"));
                        item.setPostTime( jobj.getString("posttime") );
                        item.setPath( jobj.getString("recurl") );
                        item.setTitle( jobj.getString("title") );
                        item.setAttachPic( jobj.getString("attachpic") );
                        item.setLink( jobj.getString("doclink") );
                        item.setDocFlag( jobj.getString("docflag") );
                        item.setAttribute( jobj.getString("attribute") );
                        item.setContent( jobj.getString("content") );
                        
                        Message message = new Message();
                        message.what = 1009;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", item);
                        message.setData(bundle);
                        host.sendMessage(message);
                        
                    }
                }
                
                host.sendMessage(1011);
                
            } else {
                // Past the first page an empty reply sends nothing, so the items already shown
                // stay without a no-data notice.
                if( host.pageIndex == 0 ){
                   host.sendMessage(1012);
                }
            }
            
        } catch(Exception ex){
            ex.printStackTrace();
            host.showToast("数据加载异常");
            // Items already posted as 1009 before the exception are not taken back.
            host.sendMessage(1012);
            
        } finally {
            host.requesting = false;
        }
    }
    

    @Override
    public void onFailure( String error ){
        //request failure
        
        
        host.requesting = false;
        // Substring match on the error text; any other failure is shown as a toast and reported as
        // 1012.
        if( error.indexOf("错误代码：404") != -1 ){
            
            host.sendMessage(1014);
            
        } else {
            host.showToast( error );
            
            host.sendMessage(1012);
            
        }
        
    }
    
    
}
