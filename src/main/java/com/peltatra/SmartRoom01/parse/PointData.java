/*
 * Collects one x,y pair: an X or Y token selects the coordinate and the next value sets it.
 */
package com.peltatra.SmartRoom01.parse;

public class PointData extends ParseNode {
	private PointMode mode = PointMode.MODE_NONE;
	private float x = 0;
	private float y = 0;
	// Constructor
	public PointData()
	{
		tag = "Point"; 
	}
		
	public float getX() {
		return x;
	}
	
	public void setX(float x_)
	{
		x = x_;
	}

	@Override
	public boolean acceptToken(String token) 
	{
		if("X".equals(token)) mode = PointMode.MODE_X;
		else if("Y".equals(token)) mode = PointMode.MODE_Y;
		return true;
	}
	public float getY() {
		return y;
	}
	
	public void setY(float y_)
	{
		this.y = y_;
	}
    
	@Override
	public boolean acceptValue(String value)
	{
		switch(mode)
		{
		// Parsed as double then narrowed to float; a non-numeric value throws
		// NumberFormatException out of this method, and values before any X or Y token are
		// ignored.
		case MODE_X: x = (float)Double.valueOf(value).doubleValue(); break;
		case MODE_Y: y = (float)Double.valueOf(value).doubleValue(); break;
		default: break;
		}
		return true;
	}

	public void setTagName(String string) {
		tag = string;
	}
}
