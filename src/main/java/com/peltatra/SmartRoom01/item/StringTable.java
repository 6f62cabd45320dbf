/*
 * Looks up message text by a numeric index and a language code. Three static arrays, for Japanese,
 * English and Chinese, each hold 144 entries at indices 0 to 143, and a given index holds the same
 * message in each language. A caller therefore chooses the message and the language separately.
 * getString picks the array from the language code and reads the entry at the index. It turns an
 * out-of-range index into a logged error and a null result rather than a thrown exception. The
 * arrays are final and no code writes to them, so calls share no changing state and may come in
 * any order.
 */
package com.peltatra.SmartRoom01.item;

import com.peltatra.SmartRoom01.Log2;

/**
 * 各種メッセージ文字列用クラス。
 *
 */
public class StringTable {

	/** 日本語用文字列配列。 */
	private static final String japaneseStrings[] = {

		/* 0 */"ダミーメッセージ。あとで消すこと",
		/* 1 */"ダミーメッセージ。あとで消すこと",
		/* 2 */"---オープニング---",
		/* 3 */"ううう・・・頭が痛い",
		/* 4 */"ここは何処だろう",
		/* 5 */"閉じ込められたのか？",
		/* 6 */"脱出しなくちゃ！",

		/* 7 */"---共通---",
		/* 8 */"カギが掛かっている",
		/* 9 */"カギは開いている",
		/* 10 */"やった！脱出成功！",
		/* 11 */"中には、もう何もないようだ",

		/* 12 */"ボルトで固定されている",
		/* 13 */"扉を開けた",
		/* 14 */"扉を閉じた",
		/* 15 */"引き出しを開けた",
		/* 16 */"引き出しを閉じた",
		/* 17 */"中には何もない・・・",
		/* 18 */"カギが合わない・・・",
		/* 19 */"固くて開かないぞ",
		/* 20 */"固くて動かない・・・",
		/* 21 */"ロックされている",
		/* 22 */"間違っているようだ・・・",
		/* 23 */"ロックが解除された！",
		/* 24 */"ロックされた・・・",
		/* 25 */"！！",

		/* 26 */"うわぁぁ・・・",

		/* 27 */"---ドアエリア（１F）---",
		/* 28 */"頑丈なドアだ",
		/* 29 */"暗くてよく見えない",
		/* 30 */"数字が浮かび上がっている",
		/* 31 */"外側からロックされている",

		/* 32 */"---チルビはしごエリア（１F）---",
		/* 33 */"何か欲しそうだ・・・",
		/* 34 */"まんぞくそうだ・・・",
		/* 35 */"はしごには手がとどかない",
		/* 36 */"はしごが降りてきた",
		/* 37 */"はしごが上がった",
		/* 38 */"バッテリーが入っている",
		/* 39 */"ふたを外した",
		/* 40 */"電源コードのようだ",

		/* 41 */"---植物エリア（１F）---",
		/* 42 */"陶器の中に土が入っている",
		/* 43 */"種を植えた",
		/* 44 */"芽が生えてる！",
		/* 45 */"土は湿っている・・・",

		/* 46 */"棚がある",
		/* 47 */"箱を開けた",
		/* 48 */"箱を閉じた",
		/* 49 */"シンプルな時計だ",
		/* 50 */"光が差し込んでいる",
		/* 51 */"土は乾いている・・・",
		/* 52 */"植物が成長している！",

		/* 53 */"---ギミックエリア（１F）---",
		/* 54 */"カードリーダーがある",
		/* 55 */"カードを読み込んだ",
		/* 56 */"扉は閉じている",
		/* 57 */"扉が開いた",
		/* 58 */"扉が閉じた",
		/* 59 */"何かを入れるボックスのようだ",
		/* 60 */"水が溜まっている",
		/* 61 */"あちちっ！",
		/* 62 */"ランプが４つあるぞ",

		/* 63 */"---３つの穴エリア（２F）---",
		/* 64 */"模様が浮かびあがってる",
		/* 65 */"中に数字が書いてある・・・",

		/* 66 */"---金庫はしごエリア（２F）---",
		/* 67 */"冷蔵庫だ",

		/* 68 */"---ランプエリア（２F）---",
		/* 69 */"青い台座がある",
		/* 70 */"赤い台座がある",
		/* 71 */"像が置かれている",
		/* 72 */"下の階が見える・・・",
		/* 73 */"何かを取り付ける穴がある",
		/* 74 */"ランプはとても温かい",

		/* 75 */"---つくえエリア（２F）---",
		/* 76 */"机がある",
		/* 77 */"格子を外した",

		/* 78 */"---アイテム使用---",
		/* 79 */"ボルトを外した！",
		/* 80 */"カードを読み込んだ",
		/* 81 */"バッテリーを取り付けた",
		/* 82 */"カギを開けた！",
		/* 83 */"種を植えた",
		/* 84 */"土に水をまいた",
		/* 85 */"コップに水を入れた",
		/* 86 */"ろうそくに火を点けた",
		/* 87 */"台座に像を置いた",
		/* 88 */"ろうそくで中を照らした",
		/* 89 */"太陽のランプを取り付けた",
		/* 90 */"爆弾に火を点けた",
		/* 91 */"この爆弾には何かが足りない・・・",

		/* 92 */"---アイテム取得---",
		/* 93 */"コップを手に入れた",
		/* 94 */"火のカードを手に入れた",
		/* 95 */"水のカードを手に入れた",
		/* 96 */"稲妻のカードを手に入れた",
		/* 97 */"太陽のカードを手に入れた",
		/* 98 */"スパナを手に入れた",
		/* 99 */"金のカギを手に入れた",
		/* 100 */"チーズを手に入れた",
		/* 101 */"ろうそくを手に入れた",
		/* 102 */"太陽のランプを手に入れた",
		/* 103 */"爆弾を手に入れた",
		/* 104 */"青い像を手に入れた",
		/* 105 */"赤い像を手に入れた",
		/* 106 */"お礼に種をもらった",
		/* 107 */"バッテリーを手に入れた",
		/* 108 */"銀のカギを手に入れた",

		/* 109 */"---アイテム選択時--",
		/* 110 */"バッテリをどこに使う？",
		/* 111 */"チーズをどこに使う？",
		/* 112 */"種をどこに使う？",
		/* 113 */"銀のカギをどこに使う？",
		/* 114 */"金のカギをどこに使う？",
		/* 115 */"コップをどこに使う？",
		/* 116 */"水の入ったコップをどこに使う？",
		/* 117 */"スパナをどこに使う？",
		/* 118 */"赤い像をどこに使う？",
		/* 119 */"爆弾をどこに使う？",
		/* 120 */"爆弾をどこに使う？",
		/* 121 */"青い像をどこに使う？",
		/* 122 */"火のカードをどこに使う？",
		/* 123 */"水のカードをどこに使う？",
		/* 124 */"稲妻のカードをどこに使う？",
		/* 125 */"太陽のカードをどこに使う？",
		/* 126 */"ろうそくをどこに使う？",
		/* 127 */"ろうそくをどこに使う？",
		/* 128 */"太陽のランプをどこに使う？",

		/* 129 */"---システム---",
		/* 130 */"",
		/* 131 */"そこには何もない",
		/* 132 */"ここでは使えないよ",

		/* 133 */"タイトル",
		/* 134 */"タイトルに戻る",
		/* 135 */"タイトル画面に戻ります。\nよろしいですか？",
		/* 136 */"Cancel",
		/* 137 */"Ok",
		/* 138 */"  爆発まであと・・・",
		/* 139 */"このデバイスにはツイッターアカウントが設定されていません",
		/* 140 */"脱出ゲーム\"SMART ROOM\"から無事に脱出！ ",

		/* 141 */"クリアタイム",
		/* 142 */"購入完了",
		/* 143 */"ご購入、ありがとうございます！"

	};

	/** 英語用文字列配列。 */
	private static final String englishStrings[] = {

		/* 0 */"Dummy message.",
		/* 1 */"Dummy message.",
		/* 2 */"",
		/* 3 */"Mmm...I feel a headache.",
		/* 4 */"Where am I?",
		/* 5 */"Am I trapped??",
		/* 6 */"I've gotta get out here!",

		/* 7 */"",
		/* 8 */"It's locked.",
		/* 9 */"It's already unlocked.",
		/* 10 */"Whew! I could get out of there!",
		/* 11 */"There's nothing in here anymore.",
		/* 12 */"It's bolted.",
		/* 13 */"I opened it...",
		/* 14 */"I closed it...",
		/* 15 */"I opened it...",
		/* 16 */"I closed it.",
		/* 17 */"Nothing is in it...",
		/* 18 */"This key is not matched!",
		/* 19 */"It's locked.",
		/* 20 */"It's too hard to move it.",
		/* 21 */"It's locked.",
		/* 22 */"It seems to be wrong...",
		/* 23 */"It's unlocked!",
		/* 24 */"It's locked!",
		/* 25 */"!!!",
		/* 26 */"Uwahhhh...",

		/* 27 */"",
		/* 28 */"This door seems so strong.",
		/* 29 */"It's too dark to see clearly.",
		/* 30 */"A number is displayed.",
		/* 31 */"It's locked from the outside.",

		/* 32 */"",
		/* 33 */"It seems to want something.",
		/* 34 */"It seems to be satisfied.",
		/* 35 */"My hand can't reach the ladder.",
		/* 36 */"The ladder came down.",
		/* 37 */"The ladder went up.",
		/* 38 */"A battery is in it.",
		/* 39 */"I removed the cover.",
		/* 40 */"It seems to be a power cord.",

		/* 41 */"",
		/* 42 */"There is soil in the pottery.",
		/* 43 */"I planted the seed(s).",
		/* 44 */"A bud came up!",
		/* 45 */"The soil got moist...",

		/* 46 */"There is a drawer.",
		/* 47 */"I opened it...",
		/* 48 */"I closed it...",
		/* 49 */"It's a simple clock.",
		/* 50 */"The light is irradiating.",
		/* 51 */"The soil is dry.",
		/* 52 */"The plant is grown.",

		/* 53 */"",
		/* 54 */"There is a card reader.",
		/* 55 */"It has read the card.",
		/* 56 */"The door is closed.",
		/* 57 */"The door is opened.",
		/* 58 */"The door closed.",
		/* 59 */"It's a box to put something in.",
		/* 60 */"It's filled with water.",
		/* 61 */"Ouch!",
		/* 62 */"There are 4 lamps.",

		/* 63 */"",
		/* 64 */"Some patterns are displayed.",
		/* 65 */"Some number is written in it...",

		/* 66 */"",
		/* 67 */"It's a fridge.",

		/* 68 */"",
		/* 69 */"There is a blue base.",
		/* 70 */"There is a red base.",
		/* 71 */"A statue is kept.",
		/* 72 */"A statue is there.",
		/* 73 */"There is a hole to attach something.",
		/* 74 */"The lamp is very warm.",

		/* 75 */"",
		/* 76 */"There is a desk.",
		/* 77 */"I removed the grid.",

		/* 78 */"",
		/* 79 */"I removed the bolt!",
		/* 80 */"The card was loaded.",
		/* 81 */"I attached the battery.",
		/* 82 */"It's unlocked!",
		/* 83 */"I planted the seed.",
		/* 84 */"I watered the soil.",
		/* 85 */"I poured water into the cup.",
		/* 86 */"I lit the candle.",
		/* 87 */"I've put the statue on the base.",
		/* 88 */"I used the candle to light the inside.",
		/* 89 */"I attached the lamp of Sun.",
		/* 90 */"I lit the bomb.",
		/* 91 */"Something is missing for this bomb.",

		/* 92 */"",
		/* 93 */"I obtained the cup!",
		/* 94 */"I obtained the card of Fire!",
		/* 95 */"I obtained the card of Water!",
		/* 96 */"I obtained the card of Thunder!",
		/* 97 */"I obtained the card of Sun!",
		/* 98 */"I obtained the wrench!",
		/* 99 */"I obtained the gold key!",
		/* 100 */"I obtained the cheese!",
		/* 101 */"I obtained the candle!",
		/* 102 */"I obtained the lamp of Sun!",
		/* 103 */"I obtained the bomb!",
		/* 104 */"I obtained the blue statue!",
		/* 105 */"I obtained the red statue!",
		/* 106 */"I obtained the seed!",
		/* 107 */"I obtained the battery!",
		/* 108 */"I obtained the silver key!",

		/* 109 */"",
		/* 110 */"Where do I use the battery?",
		/* 111 */"Where do I use the cheese?",
		/* 112 */"Where do I use the seed?",
		/* 113 */"Where do I use the silver key?",
		/* 114 */"Where do I use the gold key?",
		/* 115 */"Where do I use the cup?",
		/* 116 */"Where do I use the cup of water?",
		/* 117 */"Where do I use the wrench?",
		/* 118 */"Where do I use the red statue?",
		/* 119 */"Where do I use the bomb?",
		/* 120 */"Where do I use the bomb?",
		/* 121 */"Where do I use the blue statue?",
		/* 122 */"Where do I use the card of Fire?",
		/* 123 */"Where do I use the card of Water?",
		/* 124 */"Where do I use the card of Thunder?",
		/* 125 */"Where do I use the card of Sun?",
		/* 126 */"Where do I use the candle?",
		/* 127 */"Where do I use the candle?",
		/* 128 */"Where do I use  the lamp of Sun?",

		/* 129 */"",
		/* 130 */"",
		/* 131 */"Nothing is there.",
		/* 132 */"I couldn't use it there",

		/* 133 */"Title",
		/* 134 */"EXIT",
		/* 135 */"Are you sure you want to return to the title screen?",
		/* 136 */"Cancel",
		/* 137 */"Ok",
		/* 138 */"  The remaining time is...",
		/* 139 */"",
		/* 140 */"I could get out of the game \"SMART ROOM\" ",

		/* 141 */" with a time of ",
		/* 142 */"Purchase succeed",
		/* 143 */"Thank you for your purchase."
	};

	/** 中国語用文字列配列。 */
	private static final String chineseStrings[] = {

		/* 0 */"中国語ダミー1",
		/* 1 */"中国語ダミー2",
		/* 2 */"中国語ダミー3",

		/* 3 */"啊…头好痛",
		/* 4 */"这是哪里呢？",
		/* 5 */"被关起来了吗？",
		/* 6 */"一定要逃出去！",

		/* 7 */"",
		/* 8 */"锁住了",
		/* 9 */"锁是开着的",
		/* 10 */"太好了！脱逃成功！",
		/* 11 */"里面好像什么都没有… ",

		/* 12 */"是用螺栓固定",
		/* 13 */"打开门",
		/* 14 */"关上了门",
		/* 15 */"打开了抽屉",
		/* 16 */"关上抽屉",
		/* 17 */"里面好像什么都没有… ",
		/* 18 */"关键不适合・・・",
		/* 19 */"这太严了开不开",
		/* 20 */"这太严了不移动・・・",
		/* 21 */"被锁定",
		/* 22 */"似乎是个错误",
		/* 23 */"似乎是错误的！",
		/* 24 */"已被锁定・・・",
		/* 25 */"！！",

		/* 26 */"哇…",
		/* 27 */"",
		/* 28 */"好坚固的门",
		/* 29 */"在黑暗中，我看不到",

		/* 30 */"数字已经出现",
		/* 31 */"从外部被锁定",

		/* 32 */"",
		/* 33 */"你想要什么・・・",
		/* 34 */"似乎满意・・・",
		/* 35 */"不能达到的阶梯",
		/* 36 */"梯出现在之下",
		/* 37 */"上升的梯",
		/* 38 */"电池中含有",
		/* 39 */"我打开盖子",
		/* 40 */"这似乎是电源线",
		/* 41 */"",
		/* 42 */"我已经找到了陶器的土壤中",
		/* 43 */"我种的种子",
		/* 44 */"长出的幼芽！",
		/* 45 */"土壤是湿的・・・",

		/* 46 */"有一个架子",
		/* 47 */"我打开盒子",
		/* 48 */"我关上盒子",

		/* 49 */"这是一个简单的时钟",
		/* 50 */"房间里阳光明媚",
		/* 51 */"土壤干燥・・・",
		/* 52 */"植物正在生长！",
		/* 53 */"",
		/* 54 */"有一个卡阅读器",
		/* 55 */"读取读卡器",
		/* 56 */"门被关闭",
		/* 57 */"门被打开",
		/* 58 */"门被关闭",

		/* 59 */"这是一个奇妙的盒子",
		/* 60 */"水已经积累",

		/* 61 */"热！",
		/* 62 */"我已经找到了四盏灯",
		/* 63 */"",
		/* 64 */"图样已经出现",

		/* 65 */"数是写・・・",
		/* 66 */"",
		/* 67 */"电冰箱是",
		/* 68 */"",
		/* 69 */"有一个蓝色的台座",
		/* 70 */"有一个红色的台座",
		/* 71 */"图像已被放置",
		/* 72 */"我可以看到低楼层・・・",
		/* 73 */"有安装孔",
		/* 74 */"很温馨的灯",
		/* 75 */"",
		/* 76 */"咨询台位于",
		/* 77 */"格已删除",
		/* 78 */"",
		/* 79 */"螺栓已被移除！",
		/* 80 */"我读了卡",
		/* 81 */"我已经安装了电池",
		/* 82 */"我开的关键！",
		/* 83 */"我种的种子",
		/* 84 */"我浇灌的土壤",
		/* 85 */"把水倒入了一杯",
		/* 86 */"我点燃了蜡烛",
		/* 87 */"这个雕像被放置在顶部的台座",
		/* 88 */"在蜡烛点灯",
		/* 89 */"安装的灯的形式的太阳",
		/* 90 */"我放火的炸弹",
		/* 91 */"为了利用的炸弹吗？・・・",
		/* 92 */"",
		/* 93 */"我得到了杯",
		/* 94 */"我得到了一个卡名称火",
		/* 95 */"我得到了一个卡名称水",
		/* 96 */"我得到了一个卡名称雷电",
		/* 97 */"我得到了一个卡名称太阳",
		/* 98 */"我得到了一个士巴拿",
		/* 99 */"我得到了一个金钥匙",
		/* 100 */"我得到了一个奶酪",
		/* 101 */"我得到了一个蜡烛",
		/* 102 */"我得到了一个灯的形式的太阳",
		/* 103 */"我得到了一个炸弹",
		/* 104 */"我得到了一个蓝雕像",
		/* 105 */"我得到了一个红色雕像",
		/* 106 */"我得到了种子",
		/* 107 */"我得到了电池",
		/* 108 */"我得到了一个銀钥匙",
		/* 109 */"",

		/* 110 */"在哪里用电池吗？",
		/* 111 */"在哪里用奶酪？",
		/* 112 */"在哪里用种子？",
		/* 113 */"在哪里用銀钥匙？",
		/* 114 */"在哪里用金钥匙？",
		/* 115 */"在哪里用杯？",
		/* 116 */"在哪里用杯水？",
		/* 117 */"在哪里用士巴拿？",
		/* 118 */"在哪里用红色雕像？",
		/* 119 */"在哪里用炸弹？",
		/* 120 */"在哪里用炸弹？",
		/* 121 */"在哪里用蓝雕像？",
		/* 122 */"在哪里用卡名称火？",
		/* 123 */"在哪里用卡名称水？",
		/* 124 */"在哪里用卡名称雷电？",
		/* 125 */"在哪里用卡名称太阳？",
		/* 126 */"在哪里用蜡烛？",
		/* 127 */"在哪里用蜡烛？",
		/* 128 */"在哪里用灯的形式的太阳？",
		/* 129 */"",
		/* 130 */"",
		/* 131 */"这里什么都没有",
		/* 132 */"在这里不能使用",

		/* 133 */"标题",
		/* 134 */"回到标题",
		/* 135 */"要回到菜单吗？",
		/* 136 */"取消",
		/* 137 */"行",
		/* 138 */"到爆炸还有… ",

		/* 139 */"尚未设置这器件的新浪微博帐户",
		/* 140 */"逃逸的安然从脱出游戏SMART ROOM！",
		/* 141 */"明确的时间",

		/* 142 */"Purchase succeed",
		/* 143 */"Thank you for your purchase."
	};

	/**
	 * 文字列取得。
	 * 言語パターンと指定し、該当する文字列配列から文字列を取得する。
	 *
	 * @param index 文字列配列から取得する文字列のインデックス
	 * @param language 取得する言語パターン
	 * @return 該当する文字列配列から取得した文字列
	 */
	public String getString(int index, int language) {
		// Starts as null because two paths leave it unassigned: a language code that matches no
		// case, and an index error caught below. In both, null is what the caller gets back, so
		// callers must be ready for a null result.
		String text = null;

		// Codes 0, 1 and 2 select Japanese, English and Chinese. There is no default branch, so
		// any other code, such as 3 or -1, skips every array. It logs nothing and returns null,
		// unlike a bad index, which is logged.
		switch (language) {
		// Japanese branch. For example, getString(8, 0) reads japaneseStrings[8] and returns the
		// message saying the item is locked.
		case 0:
			// The try wraps only the array read, so a caught error still reaches the break below
			// and the method returns normally.
			try {
				text = japaneseStrings[index];
			} 
			catch (Exception e) {
				// An index below 0 or above 143 throws ArrayIndexOutOfBoundsException. It is
				// caught here and its message is logged under the tag "debug". The exception does
				// not propagate, and text stays null.
				Log2.error("debug",e.getMessage());
			}
			// Without this break, control would fall into case 1 and replace the Japanese text
			// with the English entry at the same index.
			break;
		// English branch. For example, getString(8, 1) returns "It's locked.". It reads the same
		// position as the Japanese lookup because the arrays are kept aligned by index.
		case 1:

			try {
				// Some English entries are empty, for example index 139. A valid index can
				// therefore yield empty text, which is not the same as the null returned on error.
				text = englishStrings[index];
			} 
			catch (Exception e) {
				// Handled the same way as in the Japanese branch. For example, getString(144, 1)
				// throws ArrayIndexOutOfBoundsException on the read, because the last valid index
				// is 143. The exception's message goes to Log2.error under the tag "debug", and
				// null is returned.
				Log2.error("debug",e.getMessage());
			}
			// Keeps control from falling into the Chinese branch and overwriting the English text.
			break;
		// Chinese branch. Entries 142 and 143 in this array hold the same English text as
		// englishStrings at those indices, so those two messages read the same for language codes
		// 1 and 2.
		case 2:
			try {
				// Any index from 0 to 143 is valid here, as in the other two arrays, because all
				// three have 144 entries.
				text = chineseStrings[index];
			} 
			catch (Exception e) {
				// Logs the index error and swallows it, so text stays null and the caller sees no
				// exception.
				Log2.error("debug",e.getMessage());
			}
			// This is the last case, so the break only ends the switch and leads to the shared
			// return.
			break;
		}
		// Returns the chosen entry, or null after an index error or an unknown language code.
		return text;

	}
}
