/*
 * Holds the game's flags and integer variables in static arrays shared by every instance and
 * writes or reads them as one checksummed file in app-private storage. The constructor sizes the
 * arrays and calls reset, which zeroes them, makes the new object the one getInstance returns and
 * refills the table of hint links that setFlag opens. save packs flags, variables and the current
 * scene with intToBytes and longToBytes; load unpacks them with bytesToInt and bytesToLong and
 * keeps them only when the CRC matches. setVariable also notifies the renderer of each change.
 */
package com.peltatra.SmartRoom01.parse;

import android.content.Context;

import com.peltatra.SmartRoom01.Activities.CGameActivity;
import com.peltatra.SmartRoom01.Activities.SmartRoom01AndroidActivity;
import com.peltatra.SmartRoom01.GameRenderer;
import com.peltatra.SmartRoom01.Log2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Save file layout, in order: one byte per flag (1 or 0), four big-endian bytes per variable, four
 * bytes from Document.getCurrentScene(), then the eight-byte big-endian CRC32 of all the bytes before
 * it. With 3 flags and 2 variables that is 3 + 8 + 4 = 15 data bytes plus 8, so 23 in all.
 */
public class SaveData {
	private static boolean flags[] = null;
	private static int variables[] = null;
	private boolean loaded = false;
	static SaveData instance = null;
	private static Map helpUrls = new HashMap();
	
	/**
	 * flagCount and variableCount also fix the layout of the save file.
	 */
	public SaveData(int flagCount, int variableCount)
	{
		flags = new boolean[flagCount];
		variables = new int[variableCount];
		reset();
	}

	/**
	 * Reads the first four bytes big-endian, ByteBuffer's default order, so it undoes intToBytes:
	 * {0,0,1,2} gives 258.
	 */
	public static int bytesToInt(byte[] bytes) {
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		IntBuffer intBuffer = buf.asIntBuffer();
		return intBuffer.get();
	}

	
	public static SaveData getInstance()
	{
		return instance;
	}

	public static void setVariable(int index, int v)
	{
		assert variables != null;
		assert(index >= 0 && variables.length > index);
		variables[index] = v;
		GameRenderer renderer = GameRenderer.getInstance();
		// The renderer is told after the array is written, so a handler that calls getVariable
		// sees v.
		if(renderer != null) renderer.handleVariableChange(index, v);
	}

	public static void setFlag(int index, boolean set)
	{
		assert(flags != null);
		assert(index >= 0 && flags.length > index);
		flags[index] = set;
		// Clearing a flag never opens anything; only setting one whose index has an entry in
		// helpUrls does, and only when a CGameActivity exists.
		if(set)
		{
			String url = (String)helpUrls.get(index);
			if(url != null)
			{
				CGameActivity activity = CGameActivity.getInstance(); 
				if(activity != null)
				{
					activity.requestLoadUrl(url);
				}
			}
		}
	}

	public static boolean getFlag(int index)
	{
		assert(flags != null);
		assert(index >= 0 && flags.length > index);
		return flags[index];
	}
	
	/**
	 * Writes the lowest byte last, giving big-endian order: 0x0102 becomes six zero bytes followed
	 * by 1 and 2. A CRC32 value fits in 32 bits, so its first four bytes are zero.
	 */
	public static byte[] longToBytes(long x) {
		byte[] result = null;
		try {
		     result = new byte[8];
		    for (int i = 0; i < result.length; i++) {
		        result[result.length - (i + 1)] = (byte)(x & 0xff);
		        x >>= 8;
		    }
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
			result = null;
		}
		return result;
	}

	public static int getVariable(int index) 
	{
	    assert variables != null;
		assert(index >= 0 && variables.length > index);
		return variables[index];
	}

	public static long bytesToLong(byte[] bytes) {
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		LongBuffer longBuffer = buf.asLongBuffer();
		return longBuffer.get();
	}


	public static byte[] intToBytes(int data) {
		byte[] intBytes = null;
		try {
		    intBytes = new byte[4];
		    // Unsigned shifts and masks store the most significant byte first, so negative values
		    // round-trip: -1 gives four 0xFF bytes, which bytesToInt reads back as -1.
		    intBytes[3] = (byte) (data & 0xFF);
		    intBytes[2] = (byte) ((data >>> 8) & 0xFF);
		    intBytes[1] = (byte) ((data >>> 16) & 0xFF);
		    intBytes[0] = (byte) ((data >>> 24) & 0xFF);
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
			intBytes = null;
		}
		return intBytes;
	}

	public void reset() {
		int i;
		for(i = 0;i < flags.length;i++)
		{
			flags[i] = false;
		}
		for(i = 0;i < variables.length;i++)
		{
			variables[i] = 0;
		}
		// Every reset makes this object the shared instance and clears loaded, so a failed load
		// leaves isLoaded false.
		instance = this;
		loaded  = false;
		helpUrls.clear();
		helpUrls.put(2, "http://help.example/iphone/kaiseki/98.html");
		helpUrls.put(54, "http://help.example/iphone/kaiseki/99.html");
		helpUrls.put(68, "http://help.example/iphone/kaiseki/100.html");
	}

	public boolean isLoaded()
	{
		return loaded;
	}
	
	public boolean save()
	{
		boolean result = false;
		FileOutputStream fileOutputStream = null;
		try 
		{
			result = true;
			// MODE_PRIVATE replaces any earlier file.
			fileOutputStream = SmartRoom01AndroidActivity.getInstance().openFileOutput("savedata.dat", Context.MODE_PRIVATE);
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    Log2.info("info", "boolean flags[] = {");
		    int i;
		    for(i = 0;i < flags.length;i++)
		    {
		    	if(flags[i])
		    	{
			    	baos.write(1);
			    	Log2.info("info", "true,");
	    		}
		    	else
 		    	{
			    	baos.write(0);
			    	Log2.info("info", "false,");
		    		
		    	}
		    }
		    Log2.info("info", "};");

		    Log2.info("info", "int variables[] = {");
		    for(i = 0;i < variables.length;i++)
		    {
			    baos.write(intToBytes(variables[i]));
		    	Log2.info("info", variables[i] + ",");
		    }
		    Log2.info("info", "};");
		    Document document = Document.getInstance();
		    // The scene index follows the variables, matching the order load reads them back.
		    baos.write(intToBytes(document.getCurrentScene()));

		    byte[] data = baos.toByteArray(); 

			CRC32 checker = new  CRC32();
			checker.reset();
			checker.update(data);
		    byte b[] = longToBytes(checker.getValue());			
		    fileOutputStream.write(data);
		    fileOutputStream.write(b);
		    fileOutputStream.close();
		    Log2.info("info", "save was end");
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			result = false;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			result = false;
			// The stream was opened before any IOException here could occur, so it is closed
			// before returning false.
			try {
				fileOutputStream.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}

		return result;
	}

	public boolean hasSaveFile()
	{
		boolean result = false;
		try 
		{
			SmartRoom01AndroidActivity activity = SmartRoom01AndroidActivity.getInstance();
			File file = activity.getFileStreamPath("savedata.dat");
			result = file.exists();
		}
		catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
		return result;
	}
	/**
	 * Returns true whenever a save file existed and was read, even when its checksum fails or it
	 * is too short; the data is kept, and isLoaded becomes true, only on a match. Returns false
	 * when there is no file or reading fails.
	 */
	public boolean load()
	{
		int i;
		SmartRoom01AndroidActivity activity;
		FileInputStream fileInputStream = null;
		try 
		{
			activity = SmartRoom01AndroidActivity.getInstance();
			if(hasSaveFile())
			{
				fileInputStream = activity.getApplicationContext().openFileInput( "savedata.dat");
                byte[] buffer = new byte[1024]; // ファイルの読み込みを一時的に蓄える用
                int numReadBytes = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while((numReadBytes = fileInputStream.read(buffer)) != -1) {
                    baos.write(buffer,0, numReadBytes);
                }
			    byte[] data = baos.toByteArray(); 
			    int ptr = 0;
				// Flags and variables are written into the shared arrays before the checksum is
				// known, which is why a mismatch must call reset to undo them.
				for(i = 0;i < flags.length;i++)
				{
					int n = data[ptr++];
					// Any byte other than 1 reads as false.
					if(n == 1)
					{
						flags[i] = true;
					}
					else 
					{
						flags[i] = false;
					}
				}
				byte varbyte[] = new byte[4];
				int j;
				for(i = 0;i < variables.length;i++)
				{
					for(j = 0; j < varbyte.length;j++)
					{
						varbyte[j] = data[ptr++];
					}
				    variables[i] = bytesToInt(varbyte);
				}
			    byte sceneBytes[] = new byte[4];
			    
			    for(j = 0;j < sceneBytes.length;j++)
			    {
			    	sceneBytes[j] = data[ptr++];
			    }
			    int sceneIndex = bytesToInt(sceneBytes);
			    // The stored CRC is taken from just after the scene bytes, while the computed one
			    // covers all but the file's last eight bytes; for a file from save with the same
			    // counts both mark the same boundary.
			    byte crcBytes[] = new byte[8];
			    
			    for(i = 0;i < crcBytes.length;i++)
			    {
			    	crcBytes[i] = data[ptr++];
			    }
				long storedCrc = bytesToLong(crcBytes);
				CRC32 checker = new  CRC32();
				checker.reset();
				checker.update(data, 0, data.length - 8);
				long computedCrc = checker.getValue();
				if(storedCrc != computedCrc) //check error
				{
					Log2.error("error", "from buffer = " + storedCrc
							+ " from data = " + computedCrc );
					reset();
				}
				else 
				{
					Log2.info("info", "crc check succeed");
					Document document = Document.getInstance();
					// Only a verified file changes the document's current scene.
					document.setCurrentScene(sceneIndex);
					loaded = true;
				}
				Log2.info("info", "load was end");
				return true;
			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// A file shorter than the current counts is handled as a checksum failure.
			Log2.error("error", "save data too short");
			reset();
			return true;
		}
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if (fileInputStream != null)
			{
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
}
