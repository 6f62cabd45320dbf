/*
 * Reveals a string a character at a time for a typing effect. setText loads the text, sets the
 * index to 1 and enters typing. Each step after the wait counter runs out shows the prefix up to
 * charIndex, pads it with filler until its measured width reaches the full text's, may play a
 * click, and advances the index. Once the unpadded prefix equals the full text, the next step
 * switches to ready, which isReady reports.
 */
package com.peltatra.SmartRoom01.task;

import android.graphics.Paint;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.parse.Document;

import javax.microedition.khronos.opengles.GL10;

public class TypewriterText extends StateMachine{
	final int stateIdle = 0;
	final int stateReady = 1;
	final int stateTyping = 2;
	
	String fullText = null;
	String shownText = null;
	int waitCounter = 0;
	int charIndex = 0;
	
	/**
	 * True only for a step that performed a typing update, so callers can redraw just then.
	 */
	boolean stepped = false;
	
	final int delayNormal = 2;
	final int delayLong = 4;
	final int delayPause = 2;
	final int delayShort = 1;

	final int stepSize = 1;
	final int startIndex = 0;

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float textSize = 0;

	public float getTextSize() {
		return textSize;
	}

	public TypewriterText() {
		super();
		this.setState(stateIdle);
	}

	public int step(GL10 gl){
		int stepResult = 0;
		
		switch (getState()) {
		case stateIdle:
			this.setState(stateReady);
			break;

		case stateReady:
			stepped = false;
			break;

		case stateTyping:
			stepped = false;
			// Languages 0 and 2 reset the wait to 1, so a character appears every other step;
			// language 1 resets it to 0 and types every step.
			if (waitCounter <= 0) {
				int language = Document.getInstance().getLanguageIndex();

				//ソフトウェアタイピング処理を行う。
				stepped = true;
				int clickPhase = 0;
				int pivotTextLength = this.fullText.length();
				// A single space is treated as empty: the shown text is cleared and typing ends at
				// once.
				if (this.fullText.equals(" ")){
					pivotTextLength = 0;
				}
				
				if (this.fullText.equals("\n")){
					Log2.info("info", "改行コード");
				}
				
				if (pivotTextLength == 0){
					shownText = "";
					this.setState(stateReady); //タイピングを終了する。
					break;
				}
				
				// With charIndex starting at 1, a click plays at characters 1, 3, 5 for languages
				// 0 and 2, and at 1, 5, 9 for language 1.
				switch(language){
				case 0:
					clickPhase = this.charIndex % 2;
					break;
				case 1:
					clickPhase = this.charIndex % 4;
					break;	
				case 2:
					clickPhase = this.charIndex % 2;
					break;
				}

				if (clickPhase == 1) {
					SoundManager.getInstance().playSound(0);
				}
								
				//テキスト終端をチェックする。
				if (this.fullText.equals(this.shownText)) {
					// 文字列の逐次表示が終わった。
					Log2.info("info", "type end " + String.valueOf(charIndex));
					this.setState(stateReady);
					break;
				}
				
				// インデックス表示実施。
				String text = this.fullText.substring(startIndex, charIndex);
				String charToFill = null;
				
				switch(language){
				case 0:
					charToFill = "　";
					break;
				case 1:
					charToFill = " ";
					break;	
				case 2:
					charToFill = "　";
					break;
				}	
				
				this.shownText = text;

				this.paint.setTextSize(this.getTextSize());
				float fw = this.paint.measureText(this.fullText);
				float cw = this.paint.measureText(this.shownText);
				// Caps the padding at the number of characters not yet shown, so a narrow filler
				// cannot loop past the text's length.
				int safeCount = pivotTextLength - this.shownText.length();

				// 出だし文字の表示幅を上げる。
				while (cw < fw) {
					this.shownText += charToFill;
					cw = this.paint.measureText(this.shownText);
					safeCount--;
					if (safeCount <= 0)
						break;
				}

				charIndex += stepSize;

				switch (language) {
				case 0:
					this.waitCounter = 1;
					break;
				case 1:
					this.waitCounter = 0;
					break;
				case 2:
					this.waitCounter = 1;
					break;
				}

				break;
				
			} else {
				waitCounter--;
			}
			break;
		}
		
		return stepResult;
	}

	public void setText(String text) {
		if (fullText != null) {
			fullText = null;
		}

		if (shownText != null) {
			shownText = null;
		}

		fullText = text;
		// Starting at 1 makes the first typing step already show one character.
		charIndex = startIndex + 1;
		waitCounter = 0;

		stepped = false;

		this.setState(stateTyping);
	}

	
	public boolean hasStepped() {
		return stepped;
	}

	public String getShownText() {
		return shownText;
	}

	public String getFullText() {
		return fullText;
	}
	
	@Override
	protected void onDispose(GL10 gl) {
		fullText = null;
		shownText = null;
	}

	public boolean isReady() {
		return getState() == stateReady;
	}
	
	/**
	 * Moves the index to the end so the next typing step shows the whole text and the one after
	 * finishes; it does not skip the remaining wait.
	 */
	public void skipToEnd() {
		if (this.getState() == stateTyping) {
			if (!fullText.equals(shownText)) {
				charIndex = fullText.length();
			}
		}
	}
}
