/*
 * Turns a VideoRoot's list of categories into one flat, position-indexed list of VideoItem rows,
 * then fills the views of one list row for a given position. The constructor stores the row's
 * views and the model, then immediately rebuilds the shared static getVideoItems list. Later calls
 * to SubscribeListAdapterLogicalInit read only that list. Each call toggles between two layouts: a
 * category header (the interval LinearLayout plus the one-item RelativeLayout) or an article row
 * (the item layout with image, title and description).
 */
package com.melnedor.logical;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.models.VideoItem;
import com.melnedor.models.VideoRoot;

import java.util.ArrayList;
import java.util.List;

public class POQDMicroVideoAdapterLogical {
	
	LinearLayout listview_subscribe_interval_item_LinearLayout;
	
	RelativeLayout listview_subscribe_one_item_RelativeLayout;
	RelativeLayout listview_subscribe_item_layout;
	ImageView listview_subscribe_item_img;
	TextView listview_subscribe_item_title;
	TextView listview_subscribe_item_desc_title;
	ImageView listview_subscribe_one_item_ImageView;
	
	TextView listview_subscribe_one_item_TextView;
	
	/**
	 * Source model; it is read only while the constructor flattens it into getVideoItems.
	 */
	VideoRoot OneLayerModel;
   
    /**
     * Static, so every instance of this class shares one list. Each constructor clears and refills
     * it, so the most recently constructed instance's model backs every position rendered
     * afterwards by any instance.
     */
    public static List<VideoItem> getVideoItems = new ArrayList<VideoItem>();
    
    int one_item_count;
    int two_item_count;
    
    public POQDMicroVideoAdapterLogical(LinearLayout listview_subscribe_interval_item_LinearLayout,
    		RelativeLayout listview_subscribe_one_item_RelativeLayout,
    		RelativeLayout listview_subscribe_item_layout,
    		ImageView listview_subscribe_item_img,
    		TextView listview_subscribe_item_title,
    		TextView listview_subscribe_item_desc_title,
    		ImageView listview_subscribe_one_item_ImageView,
    		VideoRoot OneLayerModel,
    		TextView listview_subscribe_one_item_TextView)
    {
    	this.listview_subscribe_interval_item_LinearLayout = listview_subscribe_interval_item_LinearLayout;
    	this.listview_subscribe_one_item_RelativeLayout = listview_subscribe_one_item_RelativeLayout;
    	this.listview_subscribe_item_img = listview_subscribe_item_img;
    	this.listview_subscribe_item_title = listview_subscribe_item_title;
    	this.listview_subscribe_item_desc_title = listview_subscribe_item_desc_title;
    	
    	this.listview_subscribe_one_item_ImageView = listview_subscribe_one_item_ImageView;
    	
    	this.OneLayerModel = OneLayerModel;
    	
    	this.listview_subscribe_item_layout = listview_subscribe_item_layout;
    	this.listview_subscribe_one_item_TextView = listview_subscribe_one_item_TextView;
    	
    	// Building the list here lets SubscribeListAdapterLogicalInit index by position as soon as
    	// the object exists.
    	getAllArrayList();
    }
    
    /**
     * Flattens the category list: each category becomes a title item followed by its videos.
     */
	private void getAllArrayList() {
		// Without the clear, items from an earlier model would stay in the list and shift every
		// position.
		getVideoItems.clear();
		
		int oneLayerCount = OneLayerModel.getDatas().size(); 
		
		for(int oneLayer=0;oneLayer<oneLayerCount;oneLayer++)
		{
			// Example: category A with videos a1 and a2, then category B with no videos, gives
			// [A-title, a1, a2, B-title]. The list has size 4 and position 3 is a header row.
			VideoItem twoLayerModel = new VideoItem();
			twoLayerModel.setID(OneLayerModel.getDatas().get(oneLayer).getID());
			twoLayerModel.setPost_title(OneLayerModel.getDatas().get(oneLayer).getCart_title());
			// This marker string is the only thing the render method checks to tell header rows
			// from article rows.
			twoLayerModel.setType("订阅大标题");
			getVideoItems.add(twoLayerModel);
			
			int twoLayerCount = OneLayerModel.getDatas().get(oneLayer).getLists().size(); 
			
			for(int i=0;i<twoLayerCount;i++)
			{
				// Video rows copy the listed fields but never set a type; only header rows get the
				// marker.
				VideoItem threeLayerModel = new VideoItem();
				
				threeLayerModel.setPost_title(OneLayerModel.getDatas().get(oneLayer).getLists().get(i).getPost_title());
				threeLayerModel.setID(OneLayerModel.getDatas().get(oneLayer).getLists().get(i).getID());
				threeLayerModel.setPost_date(OneLayerModel.getDatas().get(oneLayer).getLists().get(i).getPost_date());
				threeLayerModel.setPost_link(OneLayerModel.getDatas().get(oneLayer).getLists().get(i).getPost_link());
				threeLayerModel.setPost_content(OneLayerModel.getDatas().get(oneLayer).getLists().get(i).getPost_content());
				
				threeLayerModel.setItem_small_pic(OneLayerModel.getDatas().get(oneLayer).getLists().get(i).getItem_small_pic());
				
				threeLayerModel.setPost_excerpt(OneLayerModel.getDatas().get(oneLayer).getLists().get(i).getPost_excerpt());
				threeLayerModel.setPost_hd(OneLayerModel.getDatas().get(oneLayer).getLists().get(i).getPost_hd());
				
				getVideoItems.add(threeLayerModel);
			}
		}
		
	}
    
    
    /**
     * 点播UI
     */
    public void SubscribeListAdapterLogicalInit(int position){
    	// Any exception thrown while rendering, such as an out-of-range position, is caught and
    	// discarded. The row then keeps whatever visibility and content it already had.
    	try{
    			    // Position 0 always shows the header layout first. The type check below still
    			    // runs afterwards and decides the final visibility.
    			    if(position==0)
    				{
    					if (listview_subscribe_interval_item_LinearLayout.getVisibility() == View.GONE) {
    						listview_subscribe_interval_item_LinearLayout.setVisibility(View.VISIBLE);
    						listview_subscribe_one_item_RelativeLayout.setVisibility(View.VISIBLE);
    					}
    					
    					// The header row shows the category title from the title item, which was
    					// copied from getCart_title.
    					listview_subscribe_one_item_TextView.setText(getVideoItems.get(position).getPost_title());
    					String strimg = getVideoItems.get(position).getItem_small_pic();
    					POQDConstant.finalBitmap.display(listview_subscribe_one_item_ImageView,strimg);
    					
    					// Hiding the article layout makes the header the only visible part of the
    					// row.
    					listview_subscribe_item_layout.setVisibility(View.GONE);
    				}
    			    
    			    if(
    					  getVideoItems.get(position).getType().equals("订阅大标题")
    				  )//订阅大标题
    		  		  {
    				            // Views may be recycled from an article row, which hides these two
    				            // layouts, so they are made visible again here.
    				            if (listview_subscribe_interval_item_LinearLayout.getVisibility() == View.GONE) {
    				            	listview_subscribe_interval_item_LinearLayout.setVisibility(View.VISIBLE);
    				            	listview_subscribe_one_item_RelativeLayout.setVisibility(View.VISIBLE);
    				            }
    				            
  				               listview_subscribe_one_item_TextView.setText(getVideoItems.get(position).getPost_title());
       					       String strimg = getVideoItems.get(position).getItem_small_pic();
       					       POQDConstant.finalBitmap.display(listview_subscribe_one_item_ImageView,strimg);

       					    listview_subscribe_item_layout.setVisibility(View.GONE);
    		  		  }
    				else{//文章list
    					     // The visibility reset runs when the view last showed a header
    					     // (interval layout visible) or had the article layout hidden.
    					     if (listview_subscribe_item_layout.getVisibility() == View.GONE||
    				    		 listview_subscribe_interval_item_LinearLayout.getVisibility() == View.VISIBLE
    				    		 ) {
    				    		   listview_subscribe_item_layout.setVisibility(View.VISIBLE);
    				    		   listview_subscribe_interval_item_LinearLayout.setVisibility(View.GONE);
    				    		   listview_subscribe_one_item_RelativeLayout.setVisibility(View.GONE);
                                  }
 					       
	    		                String str = getVideoItems.get(position).getItem_small_pic();
	    		                // An empty picture string hides the image view instead of loading,
	    		                // so no stale image from a recycled row stays shown.
	    		                if(str.equals("")){
	    		                	listview_subscribe_item_img.setVisibility(View.GONE);
	    		                }else
	    		                {
	    		                	listview_subscribe_item_img.setVisibility(View.VISIBLE);
	    		                	POQDConstant.finalBitmap.display(
		    		              			  listview_subscribe_item_img,str);
	    		                }

    		          // The description line shows the post content, not the excerpt.
    		          listview_subscribe_item_title.setText(getVideoItems.get(position).getPost_title());
    		          listview_subscribe_item_desc_title.setText(
    		       			  getVideoItems.get(position).getPost_content());
    				}
    	}catch(Exception ex){
		  
	  }
    }
}
