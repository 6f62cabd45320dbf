/*
 * Reads a JSON layout from the app assets and turns one named array of entries into XibElement
 * subclasses. It keeps them both in file order and by outlet name. loadJson must succeed before
 * the lookups return anything. findNameMatching walks the list for hit testing, applySelection
 * toggles enabled flags by outlet name, and getRect and getElement return stored data. Each lookup
 * catches its own exceptions, logs them, and returns null or zero instead of throwing.
 */
package xib;

import android.content.res.AssetManager;
import com.peltatra.SmartRoom01.Activities.SmartRoom01AndroidActivity;
import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.PointData;
import com.peltatra.SmartRoom01.parse.Rect2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XibLoader {

	private ArrayList elements = new ArrayList();
	/**
	 * Keyed by outlet name. A later entry with the same name replaces an earlier one here, but
	 * both remain in the list.
	 */
	private Map elementsByName = new HashMap();
	
	private String readStream(InputStream inStream) throws IOException {
	    BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
	    String line;
	    StringBuilder buffer = new StringBuilder();
	    // readLine drops line breaks, so lines are joined directly. JSON treats line breaks as
	    // whitespace, so parsing is unaffected.
	    while ((line = reader.readLine()) != null) {
	        buffer.append(line);
	    }
	    reader.close();
	    return buffer.toString();
	}

	public int getCount(){
		
		int ret = 0;
		
		try {
			ret = this.elements.size();
		}
    	catch(Exception e){
    		Log2.error("exception" , e.getMessage());
    	}		
		return ret;
	}
	
	// 選択用関数
	//   指定のリストのセットに含まれているか含まれていないかを基準に、enebleの状態を変える
	public int applySelection( HashSet set , boolean enabled ){
		
		int ret = 0;

		try {
			
			for( int ii = 0 ; ii < this.elements.size() ; ii++){
			
				XibElement element = (XibElement)this.elements.get(ii);
				
				// Example: set {a} with enabled false disables a and enables every other element.
				if( set.contains( element.getOutletName() ) ) {

					element.setEnabled(enabled);
				}
				else {

					element.setEnabled(!enabled);
				}
			}
		}
    	catch(Exception e){
    		Log2.error("exception" , e.getMessage());
    	}		
		
		return ret;
	}
	
	// indexを指定して、対応するエレメント情報を得る
	public XibElement getElement(int idx){
		
		XibElement ret = null;
		
		try {

			// An index outside 0..count-1 throws inside the try, so null is returned.
			ret = (XibElement)this.elements.get(idx);
		}
    	catch(Exception e){
    		Log2.error("exception" , e.getMessage());
    	}

		return ret;
	}
	
	// 得たリソース情報の名前から、画面上の矩形位置を求める
	public final Rect2 getRect(String name){
		
		Rect2 ret = null;
		
		try {
			
			// Unknown names give null.
			if( this.elementsByName.containsKey(name) ) {
				
				XibElement element = (XibElement)this.elementsByName.get( name );
				
				ret = element.getRect();
			}
		}
    	catch(Exception e){
    		Log2.error("exception" , e.getMessage());
    	}
		
		return ret;
	}
	
	// 指定の座標値を含む、enable=trueの最後のoutletnameを戻す関数	
	public String findNameMatching(PointData pd){
	
		String ret = null;
		
		try {
			for( int ii = 0 ; ii < elements.size() ; ii++ ){
				
				XibElement element = (XibElement)this.elements.get(ii);

				// Disabled elements are skipped. The loop continues past a match, so the last
				// enabled match in list order wins.
				if( element.isEnabled() == false ) {
					continue;
				}
				
				if( element.matches(pd) ) {

					ret = element.getOutletName();
				}
			}			
		}
    	catch(Exception e){
    		Log2.error("exception" , e.getMessage());
    	}		
		
		return ret;
	}
	
	// jsonファイル(xib使って保存したもの)からデータを読み込んで、
	//   XIBElementsのリストを作る。
	public boolean loadJson(String fname , String bucketName){
		boolean ret = false;
		
		try {
			Log2.info("info", "start json import");
			
			// 既存のデータを捨てる
			if( this.elements.size() > 0 ) {
				this.elements.clear();
			}
			
			// 既存のデータを捨てる
			if( this.elementsByName.size() > 0 ) {
				this.elementsByName.clear();
			}
			
			// xibを含む、assetsマネージャで読み取る
			InputStream is = null;
			// Needs the activity instance from getInstance to reach the asset manager.
			AssetManager assets = SmartRoom01AndroidActivity.getInstance().getResources().getAssets();
			
			try {

				is = assets.open(fname);
			}
			catch(IOException e){
	    		Log2.error("exception" , e.getMessage());
	    		assert false;
			}
			// If open failed, is is null and building the reader throws, which the outer catch
			// turns into a false result.
			String jsonForXib = readStream(is);
			
			// jsonデータのパース -- start
			JSONObject json =  null;
		  
			try {


				json =  new JSONObject( jsonForXib );

				// トップからは、bucketNameで入っているJSONArrayを得る
				JSONArray buckets = json.getJSONArray(bucketName);

				for( int idx = 0; idx < buckets.length() ; idx++ ) {
					
					// バケットレベル
					JSONObject bucket = buckets.getJSONObject(idx);

					XibElement element = null;
					
					if( bucket.has("__type")  == false ) {
						throw new Exception("not has __type");
					}
					
					String typeName = bucket.getString("__type");

					// ここでXibのタイプに応じたエレメントクラスを作成する
					if( typeName.equalsIgnoreCase("CXibButton:#testXib") ){
						element = new XibButton();
						
					}
					else if( typeName.equalsIgnoreCase("CXibImage:#testXib") ){
						element = new XibImage();
						
					}
					else if( typeName.equalsIgnoreCase("CXibLabel:#testXib") ){
						element = new XibLabel();
					}
					else if( typeName.equalsIgnoreCase("CXibTextView:#testXib") ){
						element = new XibTextView();
					}
					else {
						throw new Exception("Unknown type "+typeName);
					}
					
					// json情報をエレメントにセットする
					if( element.parseJson(bucket) ) {
						this.elements.add(element);
						this.elementsByName.put( element.getOutletName() , element) ;
					}
					else {
						throw new Exception("setup fail");
					}
				}
				
				// Reached only when every entry in the array was created and parsed.
				ret = true;
				
			} catch( JSONException e ) {
				
	    		e.printStackTrace();
	    		assert false;
	    		ret = false;
			}
			Log2.info("info", "end json import");
		
		}
    	catch(Exception e){
    		Log2.error("exception" , e.getMessage());
    		assert false;
    	}		
		
		return ret;
	}
	
	
}
