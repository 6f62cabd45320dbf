/*
 * Parses one scene and serves it at run time. acceptToken creates PosList and GraphicObject
 * children and marks the background name or a button string as the next value; acceptValue stores
 * that value and acceptClose turns the background name into bgIndex and moves to the next string
 * slot. Afterwards initObjects, drawAll, drawAllReversed and releaseObjects pass the GL context to
 * every object, findPosListAt hit-tests touches, and applyVariables and applyDirectionButtons push
 * the scene's flags and button strings into SaveData and ButtonManager.
 */
package com.peltatra.SmartRoom01.parse;

import com.peltatra.SmartRoom01.ButtonManager;
import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.Texture;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class Scene extends FlagContainer
{
	private SceneTag valueTag = SceneTag.NONE;
	private ArrayList posLists = new ArrayList();
	private ArrayList objects = new ArrayList();
	private int bgIndex = -1;
	private String bgFileName = null;
	/**
	 * Advanced in acceptClose, not acceptValue, so several values before one close all land in the
	 * same slot.
	 */
	private int stringCount = 0;
	/**
	 * Up to four strings, one per button in applyDirectionButtons().
	 */
	private String strings[] = new String[4];

	public Scene()
    {
        tag = "CScene";
        for(int i = 0;i < strings.length;i++)
        {
        	strings[i] = null;
        }
    }
	
	public int getBgIndex()
	{
		return bgIndex;
	}

    /**
     * Returns the first region, in parse order, that contains the point and has a triggered click
     * event; a region that contains the point but has none is passed over, so a later overlapping
     * one can still match.
     */
    public PosList findPosListAt(PointData point) 
    {
		PosList result = null;
      	Iterator iterator = posLists.iterator();
        while(iterator.hasNext())
        {
      		result = (PosList)iterator.next();
      		if(!result.containsPoint(point)) continue;
    	    Log2.info("info", "x=" + point.getX() + "y=" + point.getY() + " in " + result.getText());
        	if(result.handleTouch(false) != null)
        	{
        	    Log2.info("info", "hit in " + result.getText());
        		return result;
        	}
        }
        return null;
	}

	public String getString(int n) {
		String result = null;
		try {
			if((n >= 0)&&(n < strings.length)) result = strings[n];
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
		return result;
	}

	public void drawAll(GL10 gl) {
		int i;
		GraphicObject g;

	    for(i = 0; i < objects.size();i++)
	    {
		    g = (GraphicObject)objects.get(i);
		    g.draw(gl);
	    }
	}
	
	public void drawAllReversed(GL10 gl, Texture tex) {
		int i;
		GraphicObject g;

	    // Walks from the last object to the first, so the last one parsed is rendered first.
	    for(i = objects.size()-1; i >= 0;i--)
	    {
		    g = (GraphicObject)objects.get(i);
		    g.render(gl, tex);
	    }
	}

	@Override
	public boolean acceptToken(String t) {
	    if (t.equals("CPosList"))
	    {
	        PosList pl = new PosList();
	        pl.enter(parent, this);
	        posLists.add(pl);
	        getParent().acceptNode(pl);
	    }
	    else if (t.equals("CGraphicObj"))
	    {
	    	Log2.info("startElement on CScene", t);
	    	GraphicObject go = new GraphicObject();
	        // The object is listed before enter is called; both kinds of child are entered with
	        // this scene and registered through parent.acceptNode.
	        objects.add(go);
	        go.enter(parent, this);
	        parent.acceptNode(go);
	    }
	    else if (t.equals("FileNameBG"))
	    {
	    	Log2.info("startElement on CScene", t);
	    	this.valueTag = SceneTag.BGFILENAME;
	    }
	    else if (t.equals("string"))
	    {
	    	Log2.info("startElement on CScene", t);
	    	this.valueTag = SceneTag.STRING;
	    }
	    else if (t.equals("serializeSetFlagList"))
	    {
	    	Log2.info("startElement on CScene", t);
	        // Points flagTarget at this scene's own flags list for the entries that follow.
	        flagTarget = flags;
	    }
	    else{
	    	Log2.info("startElement on CScene unknown ", t);
	    	super.acceptToken(t);
	    }
	    return false;
	}

	
	/**
	 * Hides button i when string i is "NONE", ignoring case. All four strings must be set.
	 */
	public void applyDirectionButtons() {
		int i;
        ButtonManager manager = ButtonManager.getInstance();
        assert(manager != null);
        for(i = 0;i < 4;i++)
        {
        	manager.setHiddenByIndex(i, strings[i].equalsIgnoreCase("NONE"));
        }
	}

	public void initObjects(GL10 gl) {
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			GraphicObject g = (GraphicObject)iterator.next();
			g.initRender(gl);
		}
	}
	
	public boolean isStringSet(int n) {
		// n must be 0 to 3 and that string must have been set.
		return !strings[n].equalsIgnoreCase("NONE");
	}

	@Override
	public boolean acceptValue(String value) {
        Log2.info("start Data on CScene ", value);
	    boolean result = true;
        switch(valueTag)
        {
		case BGFILENAME:
			bgFileName = value.toLowerCase();
			break;
		case STRING:
			// A fifth or later string is refused with false, though acceptClose still counts it.
			if (stringCount < 4) strings[stringCount] = value;
			else result = false;
			break;
		default:
	        result = super.acceptValue(value);
			break;
        }
	        return result;
	}

	/**
	 * Goes through the list in order, so if two entries name the same flag the later one wins.
	 */
	public void applyVariables() {
		EventFlag e;
		int i;
		for(i = 0;i < flags.size();i++)
		{
			e = (EventFlag)flags.get(i);
			// Each entry holds a flag, so it goes through SaveData.setFlag, which also shows its hint text.
			SaveData.setFlag(e.getFlagIndex(), e.isEnabled());
		}
	}
	
	public void releaseObjects(GL10 gl) {
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			GraphicObject g = (GraphicObject)iterator.next();
			g.releaseRender(gl);
		}
	}

	@Override
	public boolean acceptClose(String t) {
        boolean result = false;

		result = super.acceptClose(t);
		if(valueTag == SceneTag.BGFILENAME)
		{
			try
			{
				// Reads characters 2 to 4 as the number: a name bg012.png gives 12. A shorter name
				// or a null one also throws and is caught below.
				bgIndex = Integer.valueOf(bgFileName.substring(2, 5));
			}
			catch(Exception e)
			{
				// keep the previous index when the file name has no number there
			}
		}
		else if(valueTag == SceneTag.STRING)
		{
			stringCount++;
		}
		// Cleared on every close so a later value is not routed as a background name or string.
		valueTag = SceneTag.NONE;
	    return result;
	}
	
	/**
	 * Matches ignoring case; an object whose text is null throws, which is logged and makes the
	 * search return null without checking the rest.
	 */
	public GraphicObject findObject(String name) {
	    GraphicObject result = null;
	    try
        {
        	for(int i = 0;i < objects.size();i++)
        	{
        		result = (GraphicObject)objects.get(i);
        		if(result.getText().equalsIgnoreCase(name)) return result;
        	}
        }
        catch (Exception e)
        {
            Log2.error("exception", e.getMessage());
        }
	    return null;
	}

	public PosList findPosList(String name) 
	{
		Iterator iterator = posLists.iterator();
	    PosList result = null;
	    while(iterator.hasNext())
	    {
	    	result = (PosList)iterator.next();
	    	// Calling equalsIgnoreCase on name lets a region with null text simply not match; a
	    	// null name throws.
	    	if(name.equalsIgnoreCase(result.getText())) return result;
	    }
	    return null;
	}

}
