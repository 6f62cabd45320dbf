/*
 * Parses one animated sprite entry and then drives it on screen. Tokens, values and closes arrive
 * through acceptToken, acceptValue and acceptClose: PosDst, Location and Size open PointData
 * children, PatternName and LoopAnime mark the next value, and a close the base class accepts
 * copies PosDst into position. initRender builds a SpritePlacer from position, patternIndex and
 * loopAnime; until then draw and render do nothing and getPlacedPosition returns null. draw ticks
 * and render paints only while isTriggered holds, and releaseRender disposes the placer and needs
 * initRender to have run.
 */
package com.peltatra.SmartRoom01.parse;

import android.graphics.PointF;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.Texture;
import com.peltatra.SmartRoom01.scene.BackgroundController;
import com.peltatra.SmartRoom01.task.SpritePlacer;
import com.peltatra.SmartRoom01.task.Vector2D;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class GraphicObject extends TriggerContainer
{
    /**
     * The index in this array is the switch value in acceptToken, so the IDX constants must match
     * these positions; entries 3 and 4 have no case and fall to the base class.
     */
    private String[] propertyNames = {"Location",
    		"Size",
    		"PosDst",
    		"CheckFlagsForAnimation",
    		"ValueSetForAnimation",
    		"PatternName", //parts name
    		"LoopAnime","Name"};
    final private int IDX_LOCATION = 0;
    final private int IDX_SIZE = 1;
    final private int IDX_POS_DST = 2;
    final private int IDX_PATTERN_NAME = 5;
    final private int IDX_LOOP_ANIME = 6;
    final private int IDX_NAME = 7;
    
    /**
     * Set only in acceptClose, from the PosDst point; Location and Size are parsed but never read
     * in this class.
     */
    private PointF position = new PointF();
    private PointData posDst = null;
    private PointData location = null;
    private PointData size = null;
    private String partsName = null;
    private int patternIndex = -1;
    boolean loopAnime = false;
    
    /**
     * Set by acceptToken and read by the following acceptValue; it is not cleared after the value,
     * only by a Name or unrecognized token.
     */
    private ParseKey currentKey = ParseKey.NONE;
    private Map keyIndex = new HashMap();

	private SpritePlacer renderer = null;

    public GraphicObject()
    {
        for (int i = 0; i < propertyNames.length; i++) keyIndex.put(propertyNames[i], i);
        tag = "CGraphicObj";
    }
	
	public void draw(GL10 gl) {
		if(isTriggered() && renderer != null)
		{
			BackgroundController controller = BackgroundController.getInstance();
			// With no controller, or while the background is animating, the tick is skipped for
			// that frame.
			if(controller != null && !controller.isAnimating()){
				renderer.tick(gl);
			}
		}
	}
	
	public void render(GL10 gl, Texture tex) {
		if(isTriggered() && renderer != null)
		{
			renderer.draw(gl);
		}
	}

	/**
	 * True only when every trigger passes and, for each value set, the variable at v.getNameIndex()
	 * equals v.getValueIndex(). It stops at the first mismatch.
	 */
	public boolean isTriggered() {
		boolean result = false;
		result = checkAllFlags();
	    if(result) //parameter check result
	    {
			for(int i = 0; i < valueSets.size();i++)
			{
				ValueSetNode v = (ValueSetNode)valueSets.get(i);
				assert(v != null);
				if(SaveData.getVariable(v.getNameIndex()) != v.getValueIndex())
				{
					result = false;
					break;
				}
			}
		}
	    return result;
	}

	@Override
	public boolean acceptToken(String t) 
	{
		boolean result = false;
		try {
			int index = -1;
	        Integer I = (Integer)keyIndex.get(t);
	        index = (I != null) ? I.intValue() : -1; 
	        switch (index)
	        {
		        case IDX_LOCATION:
		            location = new PointData();
		            location.enter(parent, this);
		            parent.acceptNode(location);
		            result = true;
		            break;
		        case IDX_POS_DST:
		            posDst = new PointData();
		            posDst.enter(parent, this);
		            // Only the PosDst child is retagged; the Location and Size children keep the
		            // tag Point.
		            posDst.setTagName(propertyNames[IDX_POS_DST]);
		            parent.acceptNode(posDst);
		            result = true;
		            break;
		        case IDX_SIZE:
		            size = new PointData();
		            size.enter(parent, this);
		            parent.acceptNode(size);
		            result = true;
		            break;
		        case IDX_NAME:
		        	result = super.acceptToken(t);
		        	currentKey = ParseKey.NONE;
		            break;
		        case IDX_PATTERN_NAME:
		    		// result stays false here; the property's value comes later through
		    		// acceptValue.
		    		currentKey = ParseKey.PARTSNAME;
		    		break;
		        case IDX_LOOP_ANIME:
		    		currentKey = ParseKey.ANIME_LOOP;
		    		break;
		        default:
		        	result = super.acceptToken(t);
		    		currentKey = ParseKey.NONE;
		    		break;
	        }
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
			assert false;
		}
		return result;
	}
	
	public PointF getPlacedPosition() {
		if(renderer != null)
		{
			return renderer.getPosition();
		}
		else
		{
			return null;
		}
	}
 
	public void initRender(GL10 gl) {
		String n = getText();
		if(n.equalsIgnoreCase("SCN_Touch_0"))
		{
			Log2.info("info", "check "+n);
		}
		renderer = new SpritePlacer();
		Vector2D p = new Vector2D(position);
		renderer.setPosition(p);
		renderer.placeSprite(gl, patternIndex, loopAnime);
	}
	
	@Override
	public boolean acceptValue(String value) {
		boolean result = false;
		try
		{
			switch(currentKey)
			{
			case PARTSNAME:
				// The cast requires the parent to be a Document; otherwise the ClassCastException
				// is caught below and false is returned.
				patternIndex = ((Document)parent).partAnimIndexOf(value);
				partsName = value;
				result = true;
				break;
			case ANIME_LOOP: 
			{
				// Only the exact strings false and true change loopAnime; any other value leaves
				// it as it was and still returns true.
				if("false".equals(value)) loopAnime = false;
				else if("true".equals(value)) loopAnime = true;
				result = true;
				break; 
			}
			default: result = super.acceptValue(value); break;
			}
        }
	        catch (Exception e)
	        {
	            Log2.error("exception", e.getMessage());
	            assert false;
	            return false;
	        }
		return result;
	}

	public void releaseRender(GL10 gl) {
		// Requires a prior initRender; afterwards getPlacedPosition returns null and draw and
		// render do nothing.
		renderer.dispose(gl);
		renderer = null;
	}

	@Override
	public boolean acceptClose(String t) {
		boolean result = false;
		try
        {
        	result = super.acceptClose(t);
			if("CheckFlagsForAnimation".equals(t))
			{
				this.flagTarget = null;
			}
			else if("ValueSetForAnimation".equals(t))
			{
				this.valueSetTarget  = null;
			}
        	if(result)
        	{
    			// Needs a PosDst point parsed before this close; its coordinates become the
    			// position initRender later places the sprite at.
    			position.set(posDst.getX(), posDst.getY());
        		posDst = null;
        		location = null;
        		size = null;
        	}
        }
        catch (Exception e)
        {
            Log2.error("exception", e.getMessage());
            assert false;
        }
		return result;
	}
}
