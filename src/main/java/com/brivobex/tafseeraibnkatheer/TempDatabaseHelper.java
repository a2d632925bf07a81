package com.brivobex.tafseeraibnkatheer;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt database copied from assets into the app's database folder instead of one
 * built by onCreate.
 */
public class TempDatabaseHelper extends SQLiteOpenHelper 
{

	 public static String DATABASE_PATH;
	private static final String DB_PATH = "/data/data/com.brivobex.tafseeraibnkatheer/databases/";
	private static final String DB_NAME = "Alqurtube.sqlite";
	private static final int DATABASE_VERSION = 1;
	private final Context context;
	
	public TempDatabaseHelper(final Context context){
		super(context, DB_NAME, null, DATABASE_VERSION);
		// DB_NAME in this app's database folder; it is set here, so a helper must be constructed
		// before the check or the copy runs.
		DATABASE_PATH = context.getDatabasePath(DB_NAME).getPath();
		this.context = context;
    	
	}//CTOR
	/**
	 * The copy runs only when the check fails. A failed copy is rethrown as an Error, which ends
	 * the app.
	 */
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDataBase();
		
	   	if(!dbExist)
    	{
    		//By calling this method and empty database will be created into the default system path of your application 
    		//so we are going to be able to overwrite that database with our database.
    		this.getReadableDatabase();
    		// Closed before the copy replaces the file, so the next open reads the copy.
    		this.close();

        	try 
        	{
    			copyDataBase();
    			
    			//HERE WE SET VALUE IN PREFERENCE TO KNOW THAT THIS IS THE ORIGINAL VERSION
    			//WE CAN COMPARE VALUE IN PREFERENCE WITH VALUE WE HAVE TO KNOW THIS IS UPDATE OR NOT 
    			//IF PREF VALUE NOT EQUAL VALUE OF UPDATE WE CAN UPDATE THE DATABASE
    			SharedPreferences oldPref = PreferenceManager.getDefaultSharedPreferences(context);
    			SharedPreferences.Editor oldEditor = oldPref.edit();
    			// Written only after the whole copy succeeds, so an interrupted copy leaves the
    			// preference unset and the next start copies again.
    			oldEditor.putString("version", "1");
    			oldEditor.commit();
    		} 
        	catch (IOException e) 
    		{
        		throw new Error("ERROR COPYING DATABASE: \n" + e);
        	}
    	}
	}
	
	private void copyDataBase() throws IOException{

    	//Open your local db as the input stream
    	InputStream myInput = context.getAssets().open(DB_NAME);
 
    	//Open the just created empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(DATABASE_PATH);
 
    	//transfer bytes from the input file to the output file
    	byte[] buffer = new byte[1024];
    	int length;
    	// Copies in 1024-byte chunks until read reports end of stream.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
 
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
 
    }
	
	private boolean checkDataBase()
	{
    	SQLiteDatabase checkDb = null;

    	try{
    		checkDb = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READONLY);
    	}
    	catch(SQLiteException e){
    		//database does't exist yet.
    		Log.e("TEMP","NOT ERROR JUST CHECK DATABASE EXIST",e);
    	}

    	if(checkDb != null){
    		checkDb.close();
    	}

    	boolean checkDbExists = checkDb != null;
    	
    	if(checkDbExists)
    	{
	    	//HERE WE GET PREF VALUE 
	    	SharedPreferences oldPref = PreferenceManager.getDefaultSharedPreferences(context);
	    	
	    	// The file counts as present only if it opens and the preference is "1". Default "0"
	    	// means it was never marked as copied, so it is replaced.
	    	String PreferenceVersionString = oldPref.getString("version", "0");
	    	
	    	int PreferenceVersion = Integer.parseInt(PreferenceVersionString);
	    	
	    	if(PreferenceVersion == 1)
	    	{
	    		checkDbExists = true;
	    	}
	    	else
	    	{
	    		checkDbExists = false;
	    	}
	    
    	}
		  	
    	return checkDbExists ;
	}
	
	
	/**
	 * Empty because tables come from the copied file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
		// Only shows a message and leaves the data unchanged.
		Toast.makeText(context,"update",Toast.LENGTH_LONG).show();
	}


}
