/*
 * Fills a video list row from a VideoRoot2 whose data is already a flat list of videos. The
 * constructor copies each video into the static getVideoItems list, which is separate from the
 * list in POQDMicroVideoAdapterLogical. SubscribeListAdapterLogicalInit then picks the header or
 * article layout for a position, as the category-based adapter does.
 */
package com.melnedor.logical;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.models.VideoItem;
import com.melnedor.models.VideoRoot2;

import java.util.ArrayList;
import java.util.List;

public class POQDMicroVideoAdapterLogical2 {
	
	LinearLayout listview_subscribe_interval_item_LinearLayout;
	
	RelativeLayout listview_subscribe_one_item_RelativeLayout;
	RelativeLayout listview_subscribe_item_layout;
	ImageView listview_subscribe_item_img;
	TextView listview_subscribe_item_title;
	TextView listview_subscribe_item_desc_title;
	ImageView listview_subscribe_one_item_ImageView;
	
	TextView listview_subscribe_one_item_TextView;
	
	/**
	 * Source model; only its flat getData() list is read, once, during construction.
	 */
	VideoRoot2 OneLayerModel;
   
    /**
     * Shared by all instances of this class and rebuilt by each constructor, so the last model
     * built wins for every later render call.
     */
    public static List<VideoItem> getVideoItems = new ArrayList<VideoItem>();
    
    int one_item_count;
    int two_item_count;
    
    public POQDMicroVideoAdapterLogical2(LinearLayout listview_subscribe_interval_item_LinearLayout,
    		RelativeLayout listview_subscribe_one_item_RelativeLayout,
    		RelativeLayout listview_subscribe_item_layout,
    		ImageView listview_subscribe_item_img,
    		TextView listview_subscribe_item_title,
    		TextView listview_subscribe_item_desc_title,
    		ImageView listview_subscribe_one_item_ImageView,
    		VideoRoot2 OneLayerModel,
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
    	
    	// Populates getVideoItems before any render call can index into it.
    	getAllArrayList();
    }
    
    /**
     * Copies the flat video list into getVideoItems.
     */
	private void getAllArrayList() {
		// Clearing first keeps the list size equal to the current model's data size.
		getVideoItems.clear();
		
		int oneLayerCount = OneLayerModel.getData().size(); 
		// Logs the number of videos copied under the tag "wan".
		Log.i("wan", "Count in "+getClass().getSimpleName()+"is-->"+oneLayerCount);
		
		for(int i=0;i<oneLayerCount;i++)
		{
			// No header items are inserted, so position i maps directly to data item i.
			VideoItem threeLayerModel = new VideoItem();
			
			threeLayerModel.setPost_title(OneLayerModel.getData().get(i).getPost_title());
			threeLayerModel.setID(OneLayerModel.getData().get(i).getID());
			threeLayerModel.setPost_date(OneLayerModel.getData().get(i).getPost_date());
			threeLayerModel.setPost_link(OneLayerModel.getData().get(i).getPost_link());
			threeLayerModel.setPost_content(OneLayerModel.getData().get(i).getPost_content());
			
			threeLayerModel.setItem_small_pic(OneLayerModel.getData().get(i).getItem_small_pic());
			
			threeLayerModel.setPost_excerpt(OneLayerModel.getData().get(i).getPost_excerpt());
			threeLayerModel.setPost_hd(OneLayerModel.getData().get(i).getPost_hd());
			
			// No item built here has its type set, so the branch chosen below depends on what
			// VideoItem's getType returns by default.
			getVideoItems.add(threeLayerModel);
		}
		
	}
    
    
    /**
     * 点播UI
     */
    public void SubscribeListAdapterLogicalInit(int position){
    	// An exception at any step is swallowed, leaving the row's views partly updated up to that
    	// step.
    	try{
    			    // Position 0 is first laid out as a header showing the first video's title and
    			    // picture.
    			    if(position==0)
    				{
    					if (listview_subscribe_interval_item_LinearLayout.getVisibility() == View.GONE) {
    						listview_subscribe_interval_item_LinearLayout.setVisibility(View.VISIBLE);
    						listview_subscribe_one_item_RelativeLayout.setVisibility(View.VISIBLE);
    					}
    					
    					listview_subscribe_one_item_TextView.setText(getVideoItems.get(position).getPost_title());
    					String strimg = getVideoItems.get(position).getItem_small_pic();
    					POQDConstant.finalBitmap.display(listview_subscribe_one_item_ImageView,strimg);
    					
    					listview_subscribe_item_layout.setVisibility(View.GONE);
    				}
    			    
    			    // Only an item whose type equals the header marker takes this branch; none of
    			    // the items built by this class has that type set.
    			    if(
    					  getVideoItems.get(position).getType().equals("订阅大标题")
    				  )//订阅大标题
    		  		  {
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
    					     // Switching to the article layout also hides both header layouts,
    					     // which undoes the position-0 header setup when this branch runs.
    					     if (listview_subscribe_item_layout.getVisibility() == View.GONE||
    				    		 listview_subscribe_interval_item_LinearLayout.getVisibility() == View.VISIBLE
    				    		 ) {
    				    		   listview_subscribe_item_layout.setVisibility(View.VISIBLE);
    				    		   listview_subscribe_interval_item_LinearLayout.setVisibility(View.GONE);
    				    		   listview_subscribe_one_item_RelativeLayout.setVisibility(View.GONE);
                                  }
 					       
	    		                String str = getVideoItems.get(position).getItem_small_pic();
	    		                // An empty picture string hides the image view instead of loading
	    		                // an image.
	    		                if(str.equals("")){
	    		                	listview_subscribe_item_img.setVisibility(View.GONE);
	    		                }else
	    		                {
	    		                	listview_subscribe_item_img.setVisibility(View.VISIBLE);
	    		                	POQDConstant.finalBitmap.display(
		    		              			  listview_subscribe_item_img,str);
	    		                }

    		          // The title and content fill the article row's two text views.
    		          listview_subscribe_item_title.setText(getVideoItems.get(position).getPost_title());
    		          listview_subscribe_item_desc_title.setText(
    		       			  getVideoItems.get(position).getPost_content());
    				}
    	}catch(Exception ex){
		  
	  }
    }
}
