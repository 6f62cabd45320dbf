package com.peltatra.SmartRoom01.Activities;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET to owner.pendingUrl. The network I/O blocks, and Android rejects it on the main
 * thread. Errors are ignored.
 */
class UrlFetchRunnable implements Runnable {
	CGameActivity owner;

	UrlFetchRunnable(CGameActivity owner) {
		this.owner = owner;

	}

	public void run() {
		HttpURLConnection con = null;
		InputStream is = null;
		try {
			con = (HttpURLConnection) new URL(owner.pendingUrl).openConnection();
			con.setRequestMethod("GET"); 
			con.connect(); 
			is = con.getInputStream(); 

            String readText = "";
            byte[] line = new byte[1024];
            while (is.read(line) > 0) { //while there are line bytes
              line[line.length-1] = 0; //end of string
              readText = readText + new String(line);
            }

		} catch (Exception ex) {
			
		} finally {
			// pendingUrl is cleared whatever the outcome, including on failure.
			synchronized (this) {
				owner.pendingUrl = null;
			}
			// Both the connection and the stream are released here, even when connect() threw.
			try {
			if (con != null) {
				con.disconnect();
			}
			if (is != null) {
				is.close();
			}
			} catch (Exception ex) {
				
			}
		}

	}
}
