/*
 * Parses the JSON list of head images. For each entry that has an id and a non-empty titleimg, it
 * appends a PushItem straight into the host's items list. It then sends 1009, and ImageHeadView
 * builds its pages and dots from items. A parse error only shows a toast, so no 1009 follows it.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

class HeadPageCallback implements LoadCallback {
    final ImageHeadView host;
    
    HeadPageCallback(ImageHeadView host){
        super();
        this.host = host;
    }
    
    @Override
    public void onSuccess( String data ){
        //request success
        try{
            // Same quote swap as the list pages: double quotes become single quotes, then pipes
            // become double quotes.
            data = data.replaceAll("\"", "'");
            data = data.replaceAll("\\|", "\"");
            JSONObject jsonObj = new JSONObject(data);
            
            JSONArray jsonArr = jsonObj.getJSONArray("list");
            
            if( jsonArr != null && jsonArr.length() > 0 ){
                for( int i=0; i<jsonArr.length(); i++ ){
                    JSONObject jobj = jsonArr.getJSONObject(i);
                    
                    if( jobj.isNull("id")  ){
                        continue;
                        
                    } else {
                        // Entries with no picture are left out entirely, since each item becomes a
                        // pager page that shows that picture.
                        String imgstr = jobj.getString("titleimg");
                        if( !"".equals(imgstr) ){
                            PushItem item = new PushItem();

                            // The image path is appended to the fixed base of the picture section,
                            // which ImageViewClickListener also passes as rootURL.
                            item.setTitleImage( "http://city.example/app/tupian/" 
                                    + imgstr);
                            
                            item.setId(jobj.getString("id"));
                            item.setPostTime( jobj.getString("posttime") );
                            item.setPath( jobj.getString("recurl") );
                            item.setTitle( jobj.getString("title") );
                            item.setAttachPic( jobj.getString("attachpic") );
                            item.setLink( jobj.getString("doclink") );
                            item.setDocFlag( jobj.getString("docflag") );
                            item.setAttribute( jobj.getString("attribute") );
                            
                            
                            
                            host.items.add(item);
                        }    
                    }
                }
                
                
            }
            
            // Sent even when no entry qualified; the pager then gets an adapter with zero pages.
            host.sendMessage(1009);
            
            
        } catch(Exception ex){
            ex.printStackTrace();
            host.showToast("图片数据加载异常");
        }
    }
    

    @Override
    public void onFailure( String error ){
        //request failure
        
        host.showToast(error);
    }
    
    
}
