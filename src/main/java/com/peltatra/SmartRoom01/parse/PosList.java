/*
 * Describes one touch region as a polygon of PointData vertices plus the click events that fire
 * inside it. acceptToken collects Point and CClickEvent children into the two lists; containsPoint
 * decides whether a touch lies in the polygon, and handleTouch picks the first triggered event
 * and, when asked, applies its flags, sound and scene move.
 */
package com.peltatra.SmartRoom01.parse;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.task.GameTask;

import java.util.ArrayList;

public class PosList extends ParseNode
{
	ArrayList points = new ArrayList();
	ArrayList clickEvents = new ArrayList();
    // Constructor
    public PosList()
    {
        tag = "CPosList";
    }

    /**
     * Only the first triggered click event counts. With perform false it just returns that event's
     * localized name, with no flags, sound or move, so it can serve as a hit test.
     */
    public String handleTouch(boolean perform) {
	  String result = null;
      for(int i = 0; i < clickEvents.size();i++)
      {
       	  ClickEvent e = (ClickEvent)clickEvents.get(i);
 		  Log2.info("info", "check "+e.getText());
      	  if(e.isSatisfied())
      	  {
      		Document document = Document.getInstance();
    	    result = document.getLocalizedName(e.getMsgIndex());
    	    if(perform)
    	    {
    	    	e.applyEventFlags();
    	    	if(e.getSoundIndex() >= 0)
    	    	{
	    	        SoundManager.getInstance().playSound(e.getSoundIndex());
				}
    	        int nextSceneId = document.sceneIndexOf(e.getMoveSceneName());
    	        if(nextSceneId >= 0){
    	        	GameTask.getInstance().tryMove(4, nextSceneId);
    	        }
    	    }
    	    break; //click object
      	  }
      }
      return result;
    }

	/**
	 * Needs at least one point, since get(0) throws on an empty list. Sums signed crossings of the
	 * horizontal line through the point by edges to its right, +1 upward and -1 downward, nonzero
	 * meaning inside. For the square (0,0),(10,0),(10,10),(0,10) and point (5,5), only the edge
	 * from (10,0) to (10,10) counts, giving 1, so it returns true.
	 */
	public boolean containsPoint(PointData point) 
	{
		//This is the famous function that determines whether a point is inside a polygon 
	    
		int counter = 0;
		int i;
		PointData p1,p2;

		p1 = (PointData)points.get(0);
		boolean isLeft1 = point.getX() <= p1.getX();
		boolean isUnder1 = point.getY() <= p1.getY();
		boolean isLeft2;
		boolean isUnder2;

		// Running i up to size with the modulo adds the closing edge from the last point back to
		// the first.
		for (i = 1; i <= points.size(); i++) 
		{
			p2 = (PointData)points.get(i % points.size());
			isLeft2 = point.getX() <= p2.getX();
			isUnder2 = point.getY() <= p2.getY();
			if(isUnder1 != isUnder2) 
			{
				if(isLeft1 == isLeft2) 
				{
					if(isLeft1) counter += isUnder1 ? -1 : 1;
				}
				else 
				{
					// The endpoints lie on both sides of the point in x, so the edge's x at the
					// point's height decides; differing isUnder values keep the divisor nonzero.
					if(point.getX() <= ((p2.getX() - p1.getX()) * (point.getY()
					        - p1.getY()) / (p2.getY() - p1.getY())) + p1.getX()) {
					    counter += isUnder1 ? -1 : 1;
					}
				}
			}
			p1 = p2;
			isLeft1 = isLeft2;
			isUnder1 = isUnder2;
		}
		return (counter != 0);
	}

	@Override
	public boolean acceptToken(String t) {
		if ("Point".equals(t))
		    {
		        PointData pData = new PointData();
		        pData.enter(parent, this);
		        points.add(pData);
		        parent.acceptNode(pData);
		    }
		    else if ("CClickEvent".equals(t))
		    {
		    	ClickEvent clickEvent = new ClickEvent();
		    	clickEvent.enter(parent, this);
		        clickEvents.add(clickEvent);
		        parent.acceptNode(clickEvent);
		    }
		    else super.acceptToken(t);
		    
		    return false;
		}

	@Override
	public boolean acceptValue(String value) {
        super.acceptValue(value);
	    return false;
	}
}
