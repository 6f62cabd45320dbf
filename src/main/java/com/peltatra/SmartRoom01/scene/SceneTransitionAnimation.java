/*
 * Chooses the transition animation number from the pair of scene ids, save flag 19, and whether
 * named objects in scene 3 or scene 10 are triggered; pairs outside these cases fall back to the
 * parent's rule. Object state sets an even value, and the listed moves toward the lower id add 1.
 * BackgroundAnimation.start calls this override when a SceneTransitionAnimation is started and
 * plays the result at the move's connection index.
 */
package com.peltatra.SmartRoom01.scene;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.GraphicObject;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.parse.Scene;

public class SceneTransitionAnimation extends BackgroundAnimation {

	/**
	 * Names of the two objects looked up in scene 3 for the 2-3 and 3-4 moves.
	 */
	private final String sceneNameFirst = "SCN_植物_ふたば";
	private final String sceneNameSecond = "SCN_植物_成長";
	
	private final int sceneOneId = 1;
	private final int sceneTwoId = 2;	
	private final int sceneThreeId = 3;
	private final int sceneFourId = 4;
	private final int sceneSevenId = 7;
	private final int sceneNineId = 9;
	private final int sceneTenId = 10;
	
	/**
	 * 遷移元・遷移先とシーン内オブジェクトの状態から遷移アニメーションの番号を決める。
	 */
	@Override
	protected int computeVariant(final int sceneId, final int prevSceneId) {
	        
	         		int variant = 0;
	         		// Computed on every call but used only in the final branch.
	         		int baseVariant = super.computeVariant(sceneId, prevSceneId);
	         		Document document = Document.getInstance();
	         
	        		// 植物 3-4 遷移
	        		if( ( sceneId == sceneFourId && prevSceneId == sceneThreeId ) || ( sceneId == sceneThreeId && prevSceneId == sceneFourId ) ) {
	        
	                   	// Flag 19 adds 6 before the object bonus, so the total can reach 11. With
	                   	// the flag set, the first object triggered and moving from 4, the result
	                   	// is 6+2+1=9.
	                   	if(SaveData.getFlag(19)) {
	                       	variant = 6;
	                     	}
	                   	
						Scene scene = document.getScene(sceneThreeId);
						
						GraphicObject objTwo = scene.findObject(sceneNameFirst);
						// assert checks only when assertions are enabled; otherwise a missing
						// object fails later at isTriggered with a NullPointerException.
						assert objTwo != null;
						
						GraphicObject objThree = scene.findObject(sceneNameSecond);
						assert objThree != null;
	                
	                   	// The first object wins: with both triggered, only 2 is added.
	                   	if(objTwo.isTriggered()) {
	                     		variant += 2;
	                  
	        			} else if(objThree.isTriggered()){
	                      	variant += 4;
	                   	}
	                   
	                   	// For example, 4 to 3 with flag 19 unset and only the second object
	                   	// triggered gives 4+1=5.
	                   	if(prevSceneId == sceneFourId) {
	                    	variant += 1;
	                    	Log2.info("info", "4-->3");
	                  	
	                  	} else {
	                    	Log2.info("info", "3-->4");
	                  	}
	         
                // 植物 2-3 遷移
           		} else if(( sceneId == sceneThreeId && prevSceneId == sceneTwoId ) || ( sceneId == sceneTwoId && prevSceneId == sceneThreeId )) {

					Scene scene = document.getScene(sceneThreeId);
					
					GraphicObject objTwo = scene.findObject(sceneNameFirst);
					assert objTwo != null;
					
					GraphicObject objThree = scene.findObject(sceneNameSecond);
	                    
					// Same priority as above; 3 to 2 with only the second object triggered gives
					// 4+1=5.
					if( objTwo.isTriggered()) {
						variant =2;	                        	
					} else if( objThree.isTriggered() ) {
						variant = 4;                      		
					}
	                        
					// Leaving 3 adds 1, while arriving at 3 from 2 keeps the even value.
					if(prevSceneId == sceneThreeId) {
						variant += 1;
					}
	                
                	// 植物 1-4 遷移
       		} else if(( sceneId == sceneFourId && prevSceneId == sceneOneId ) || ( sceneId == sceneOneId && prevSceneId == sceneFourId )) {
                    
					// No scene objects are read for this pair.
					if(SaveData.getFlag(19)) {
	                        	variant =2;
					}
	                     
					// Flag 19 alone decides between 0 and 2, and leaving 4 adds 1.
					if(prevSceneId == sceneFourId) {
						variant += 1;
					}
				    
	           	// 10 に関わる遷移
	      	} else if(prevSceneId == sceneTenId || sceneId == sceneTenId) {
                    
			// Reads the statue objects in scene 10 whichever direction the move goes.
			Scene scene = document.getScene(sceneTenId);
			
	                	// 青像
			GraphicObject objBlueStatue = scene.findObject("SCN_像とランプ_青像");
			assert objBlueStatue != null;
			
	                	// 赤像
			GraphicObject objRedStatue = scene.findObject("SCN_像とランプ_赤像");
			assert objRedStatue != null;
			
			// Red and blue give 6, red alone 4, blue alone 2, and neither 0.
			if(objRedStatue.isTriggered()) {
				if(objBlueStatue.isTriggered()) {
	                            	variant = 6;
				} else {
	                            	variant = 4;
				}
			} else if(objBlueStatue.isTriggered()) {
	                        	variant = 2;
			}
	                        
			// Only moves from 10 to 7 or 9 add 1; arriving at 10 keeps the even value.
			if((prevSceneId == sceneTenId) && (sceneId == sceneSevenId)){
				// For example, 10 to 7 with only the red statue triggered gives 4+1=5.
				variant += 1;
			} else if((prevSceneId == sceneTenId) && (sceneId == sceneNineId)){
				variant += 1;
			}
	                
		} else {
			// Other pairs keep the base rule: 1 toward a lower id, otherwise 0.
			variant = baseVariant;
		}
	         	return variant;
	}
}
