/*
 * Holds one layout entry read from JSON: a rectangle, outlet and resource names, a type string and
 * an enabled flag. parseJson fills it, creating the rectangle when absent, and matches tests a
 * point against that rectangle for hit testing.
 */
package xib;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.PointData;
import com.peltatra.SmartRoom01.parse.Rect2;

import org.json.JSONObject;

public class XibElement {
	
	private Rect2 resource = null;
	
	private String resourceName = null;
	/**
	 * Every key is required. The switch in parseJson maps each array position to a field, so
	 * reordering this array requires reordering the cases.
	 */
	private static final String[] KEYS  = {
			"Height",
			"StrNameOfOutlet",
			"StrNameOfResource", 
			"Width",
			"X",
			"Y",
			"__type"
			
			} ;
	
	private String outletName = null;

	public String getOutletName() {
		return outletName;
	}
	
	public void setOutletName(String outletName) {
		this.outletName = outletName;
	}
	
	
	
	
	/**
	 * These setters need a rectangle from setRect or parseJson first, since a new element has
	 * none.
	 */
	public void setHeight(int h) {
		resource.setHeight(h);
	}
	public void setWidth(int w) {
		resource.setWidth(w);
	}
	public void setX(int x) {
		resource.setX(x);
	}
	public void setY(int y) {
		resource.setY(y);
	}

	private boolean enabled = true;
	private String type = null;
	
	public String getType() {
		return type;
	}

	public XibElement(){
		
		resource = null;
		resourceName = null;
		outletName = null;
		type = null;
		enabled = true;
	}
	
	public Rect2 getRect() {
		return resource;
	}

	public void setRect(Rect2 resource) {
		this.resource = resource;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	// ヒット判定用の関数
	public boolean matches(PointData loc){
		
		boolean ret = false;
		
		try {
			
			// An element without a rectangle never matches, and any exception from contains also
			// yields false.
			if( this.resource == null ) {
				ret = false;
			}
			else {
				ret = this.resource.contains(loc);
			}
		}
		catch(Exception e) {
			
    		Log2.error("exception" , e.getMessage());
    		ret = false;
		}
		
		return ret;
	}
	
	// jsonデータのパース
	public boolean parseJson(JSONObject json){
		boolean ret = false;
		
		try {
			
			if( this.resource == null ) {
				this.resource = new Rect2();
			}

			// Keys are processed in array order, and fields set before a missing key stay set.
			// JSON without X keeps Height, the names and Width but returns false.
			for( int kk = 0 ; kk < KEYS.length ; kk++ ) {

				if( json.has( KEYS[kk] ) == false ) {
					throw new Exception("don't has "+KEYS[kk]);
				}
				else {
					
					String key = KEYS[kk];
					
					switch(kk){
					case 0:
						this.setHeight( json.getInt( key) );
						break;
					case 1:
						this.setOutletName( json.getString( key) );
						break;
					case 2:
						this.setResourceName( json.getString( key) );
						break;
					case 3:
						this.setWidth( json.getInt( key) );
						break;
					case 4:
						this.setX( json.getInt( key) );
						break;
					case 5:
						this.setY( json.getInt( key) );
						break;
					case 6:
						this.type = json.getString( key);
						break;
					}
				}
			}
			
			
			ret = true;
		}
		catch(Exception e){
			
    		Log2.error("exception" , e.getMessage());
    		ret = false;
		}

		return ret;

	}
	
}
