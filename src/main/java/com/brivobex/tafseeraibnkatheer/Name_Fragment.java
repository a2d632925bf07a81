/*
 * Lists the names returned by Name_Poem and opens Poem_Fragment for the one tapped. Each cursor
 * row gives an id from column 0 and a name from column 1, kept in the parallel lists items and
 * items1. mainlist holds one map per row, under KEY_TITLE, for LazyAdapter. The tap position
 * indexes all three in the same order, so it picks the id and name of the row the user saw.
 * MainActivity.chk is set to 1 when this list is shown and to 2 when an entry is opened.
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
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi") public class Name_Fragment extends Fragment  {

TempDatabaseAdapter db;
private ListView mainListView ;
private ArrayAdapter<String> listAdapter ;
private ArrayList<Integer> items;
private ArrayList<String> items1;

static final String KEY_ADD = "Name"; 
static final String KEY_TITLE = "title"; 
ListView list;
LazyAdapter adapter;
/**
 * Created once per fragment instance, so it has to be emptied before each fill.
 */
ArrayList<HashMap<String, String>> mainlist = new ArrayList<HashMap<String, String>>();
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

     View rootView = inflater.inflate(R.layout.name_fragment, container, false);
     return rootView;
 }
 @Override
 public void onActivityCreated(final Bundle savedInstanceState)
 {
	    super.onActivityCreated(savedInstanceState);
	    AdView mAdView = getActivity().findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder()
   		          .build();
	 	mAdView.loadAd(adRequest);	
	 	MainActivity.chk=1;
		 mainListView = getActivity().findViewById(R.id.list);
		 setTitle("القائمة الرئيسية");
		 db = new TempDatabaseAdapter(getActivity());
	      try {
	          db.open();
		        } catch (SQLException e) {
		            Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
		        }
		        catch(IOException e)
		        {
		        	Log.e("TEMP", "PROBLEM WITH OPEN DATABASE",e);
		        }
		   
		        Cursor c = db.Name_Poem();
		        items = new ArrayList<Integer>();
		        items1 = new ArrayList<String>();
		    	items.clear();
				// onActivityCreated runs again when this fragment comes back from the back stack,
				// and without this the rows would be appended a second time.
				mainlist.clear();
				
				if(c.moveToFirst())
				{
						do{
							HashMap<String, String> map = new HashMap<String, String>();
								map.put(KEY_TITLE, c.getString(1));
							    items.add(c.getInt(0));
						  	    items1.add(c.getString(1));
								mainlist.add(map);
						}
						while(c.moveToNext());
				}
				c.close();
				db.close();
				ListView list=getActivity().findViewById(R.id.list);
				
			    LazyAdapter adapter=new LazyAdapter(getActivity(), mainlist);        
			    list.setAdapter(adapter);
			    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			        @Override
			        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
			        	MainActivity.chk=2;
			          	   Fragment newFragment = new Poem_Fragment();
			           	   Bundle args = new Bundle();
			               // Poem_Fragment reads these as its sura id under "Name" and as the name
			               // in its title under "Cat".
			               args.putInt("Name", items.get(position));
			               args.putString("Cat", items1.get(position));
			               newFragment.setArguments(args);
			               FragmentManager fragmentManager = getFragmentManager();
			               // Replaces the content frame and records the change on the back stack,
			               // so the system Back button returns to this list.
			               fragmentManager.beginTransaction().replace(R.id.frame_container, newFragment, null).addToBackStack(null).commit();
			        }
			     });	        
  }
 public void setTitle(CharSequence title) {
	  getActivity().getActionBar().setTitle(title);
}
}
