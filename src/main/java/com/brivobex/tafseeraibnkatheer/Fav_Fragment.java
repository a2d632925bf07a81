/*
 * Builds a list of favorite entries and opens one when tapped. On activity creation it reads
 * favorite ids from TempDatabaseAdapter.Fav(), looks up each id with favCheck(), and fills three
 * parallel collections: the ids, the titles and the maps that LazyAdapter2 displays. The database
 * is closed once these are filled, so the list and the click handler work only from the in-memory
 * copies. A tap hands the matching id and title to PoemFav_Fragment and pushes it onto the back
 * stack.
 */
package com.brivobex.tafseeraibnkatheer;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class Fav_Fragment extends Fragment{

	private ListView mainListView ;
	private ArrayAdapter<String> listAdapter ;
	TempDatabaseAdapter db;
      private ImageView imagefav;
	/**
	 * One map per displayed row, holding only the KEY_TITLE entry; because it is a field, it is
	 * cleared before each refill so rows from an earlier pass are not shown twice.
	 */
	ArrayList<HashMap<String, String>> mainlist = new ArrayList<HashMap<String, String>>();
	LazyAdapter2 adapter;
	/**
	 * items and items1 grow in step with mainlist, so index n in all three describes the same row;
	 * the click handler depends on this alignment.
	 */
	ArrayList<Integer> items;
	ArrayList<String> items1;
	  static final String KEY_ADD = "Name";
	  static final String KEY_TITLE = "title";
	
	

	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
	  
	    View rootView = inflater.inflate(
	        R.layout.fav_fragment, container, false);
	 
	    return rootView;
		 
	  }
	  ListView list;
	  @Override
	  public void onActivityCreated(Bundle savedInstanceState) {
		    super.onActivityCreated(savedInstanceState);
		    AdView mAdView = getActivity().findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		   
	  	// Sets MainActivity.chk to 1 while this list is showing; a row tap changes it to 2 before
	  	// switching fragments.
	  	MainActivity.chk=1;
	  	
	        setTitle("المفضلة");
		  
		// Get ListView object from xml
			mainListView = getActivity().findViewById(R.id.list);
			imagefav=getActivity().findViewById(R.id.imageView3);
		  
			db = new TempDatabaseAdapter(getActivity());
			 try {
				 db.open();
			} catch (SQLException e) {
				
				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
			} catch (IOException e) {
				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
			}
			
			// Column 0 of each Fav() row is a favorite id, and column 1 of its favCheck() row is
			// the title. For example, with ids 3 and 7 where only 3 has a favCheck row, items
			// becomes [3] and one row is listed.
			Cursor cc=db.Fav();
			 items = new ArrayList<Integer>();
			  items1 = new ArrayList<String>();
			items.clear();
			mainlist.clear();
			if(cc.moveToFirst()){
				do{
					Cursor c=db.favCheck(cc.getInt(0));
					// An id with no favCheck row stays out of items and gets no list entry.
					if(c.moveToFirst()){
						items.add(cc.getInt(0));
						
						HashMap<String, String> map = new HashMap<String, String>();
						
						// adding each child node to HashMap key => value
						map.put(KEY_TITLE, c.getString(1));
							
							// adding HashList to ArrayList
							items1.add(c.getString(1));
							mainlist.add(map);
					}
					// The inner cursor is closed on every pass, whether or not it matched.
					c.close();
					
					
					}while(cc.moveToNext());
			}
			cc.close();
			// The database is closed before the adapter is attached; from here on, the rows come
			// only from mainlist.
			db.close();
			 ListView list=getActivity().findViewById(R.id.list);
             
	         LazyAdapter2 adapter=new LazyAdapter2(getActivity(), mainlist);
	         list.setAdapter(adapter);
			// items holds an id for each row shown, so its count decides the empty state.
			if(items.size()>0){
				 imagefav.setVisibility(View.GONE);
			}else{
				Toast.makeText(getActivity(), "عذرا لا يوجد مفضلة لديك  ...",Toast.LENGTH_SHORT).show();
				 imagefav.setVisibility(View.VISIBLE);  
			}
	 	
			// The tapped position indexes the parallel lists. For example, tapping the second row
			// passes items.get(1) as "Poem" and items1.get(1) as "Sura".
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		         @Override
		         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		           
		        	 MainActivity.chk=2;
		        	    
		                Fragment newFragment = new PoemFav_Fragment();
		                Bundle args = new Bundle();
		                args.putInt("Poem",items.get(position));
		                args.putString("Sura",  items1.get(position));
		                newFragment.setArguments(args);
		                FragmentManager fragmentManager = getFragmentManager();
		                // update the main content by replacing fragments
		             
		                fragmentManager.beginTransaction()
		                      .replace(R.id.frame_container, newFragment,null).addToBackStack(null)
		                    .commit();
		                
		         }

		    });
			 

	    }
	  /**
	   * Writes the title to the host activity's action bar, so that bar must exist when this is
	   * called.
	   */
	  public void setTitle(CharSequence title) {
		    getActivity().getActionBar().setTitle(title);
		  	
		  }
	  
	
}
