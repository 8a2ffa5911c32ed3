package schedule;

import java.util.Calendar;

/**
 * 予定クラス
 */
public class Event {

	//定数定義

	//TimeCodeバリエーション
	public static final String	TIME_CODE_NOTHING	="0";
	public static final String	TIME_CODE_AM		="1";
	public static final String	TIME_CODE_PM		="2";
	public static final String	TIME_CODE_NIGHT		="3";
	public static final String	TIME_CODE_BETWEEN	="7";
	public static final String	TIME_CODE_UNDECIDED	="9";
	public static final String	TIME_CODE_DEFAULT = TIME_CODE_BETWEEN;

	//TimeCodeValueバリエーション
	public static final String	TIME_CODE_VALUE_NOTHING		="指定なし";
	public static final String	TIME_CODE_VALUE_AM			="午前";
	public static final String	TIME_CODE_VALUE_PM			="午後";
	public static final String	TIME_CODE_VALUE_NIGHT		="晩";
	public static final String	TIME_CODE_VALUE_BETWEEN	="範囲";
	public static final String	TIME_CODE_VALUE_UNDECIDED	="未定";

	//CategoryCodeバリエーション
	public static final String	CATEGORY_CODE_NOTHING	="0";
	public static final String	CATEGORY_CODE_WORK		="1";
	public static final String	CATEGORY_CODE_PRIVATE	="2";
	public static final String	CATEGORY_CODE_OTHER	="9";
	public static final String	CATEGORY_CODE_DEFAULT = CATEGORY_CODE_NOTHING;

	//CategoryCodeValueバリエーション
	public static final String	CATEGORY_CODE_VALUE_NOTHING		="－";
	public static final String	CATEGORY_CODE_VALUE_WORK			="仕事";
	public static final String	CATEGORY_CODE_VALUE_PRIVATE		="個人";
	public static final String	CATEGORY_CODE_VALUE_OTHER		="その他";

//クラス定義

//	コンストラクタ

	/**
	 * コンストラクタ
	 */
	public Event() {
	}
	/**
	 * コンストラクタ
	 * @param pDate Calendar
	 * @param pSanka boolean
	 * @param pCancel boolean
	 * @param pTime String
	 * @param pStartTime Calendar
	 * @param pEndTime Calendar
	 * @param pContent String
	 * @param pPlace String
	 * @param pMember String
	 * @param pNote String
	 * @param pCategory String
	 */
	public Event(Calendar pDate, boolean pSanka, boolean pCancel, String pTime, Calendar pStartTime, Calendar pEndTime, String pContent, String pPlace, String pMember, String pNote, String pCategory) {
		this.date	= pDate;
		this.sanka	= pSanka;
		this.cancel	= pCancel;
		this.time	= pTime;
		this.startTime	= pStartTime;
		this.endTime	= pEndTime;
		this.content	= pContent;
		this.place		= pPlace;
		this.member		= pMember;
		this.note		= pNote;
		this.category	= pCategory;
	}
//	 パブリック関数定義

	/**
	 * 検査メソッド
	 * @param pData 検査対象である <code>Event</code> インスタンス
	 * @return 等しい値を持っているか
	 */
	public boolean equals(Event pData) {

		if(
			(this.date == null ? pData.getDate() == null : this.date.equals(pData.getDate())) &&
			this.sanka == pData.getSanka() &&
			this.cancel == pData.getCancel() &&
			(this.time == null ? pData.getTime() == null : this.time.equals(pData.getTime())) &&
			(this.startTime == null ? pData.getStartTime() == null : this.startTime.equals(pData.getStartTime())) &&
			(this.endTime == null ? pData.getEndTime() == null : this.endTime.equals(pData.getEndTime())) &&
			(this.content == null ? pData.getContent() == null : this.content.equals(pData.getContent())) &&
			(this.place == null ? pData.getPlace() == null : this.place.equals(pData.getPlace())) &&
			(this.member == null ? pData.getMember() == null : this.member.equals(pData.getMember())) &&
			(this.category == null ? pData.getCategory() == null : this.category.equals(pData.getCategory())) &&
			(this.note == null ? pData.getNote() == null : this.note.equals(pData.getNote()))
			) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * TimeCode一覧取得
	 * TimeCodeStringのString型配列をReturnする
	 * @return TimeCode一覧
	 */
	public static String[] getTimeCodeList(){
		String[] retInfo = {TIME_CODE_VALUE_BETWEEN, TIME_CODE_VALUE_UNDECIDED, TIME_CODE_VALUE_AM, TIME_CODE_VALUE_PM, TIME_CODE_VALUE_NIGHT, TIME_CODE_VALUE_NOTHING};
		return retInfo;
	}
	/**
	 * CategoryCode一覧取得
	 * CategoryCodeStringのString型配列をReturnする
	 * @return CategoryCode一覧
	 */
	public static String[] getCategoryCodeList(){
		String[] retInfo = {CATEGORY_CODE_VALUE_NOTHING, CATEGORY_CODE_VALUE_WORK, CATEGORY_CODE_VALUE_PRIVATE, CATEGORY_CODE_VALUE_OTHER};
		return retInfo;
	}
	/**
	 * date セッタ
	 * dateに代入する
	 * @param pValue ｄａｔｅ
	 */
	public void setDate(Calendar pValue){
		this.date = pValue;
	}
	/**
	 * time セッタ
	 * timeに代入する
	 * @param pValue ｔｉｍｅ
	 */
	public void setTime(String pValue){
		this.time = pValue;
	}
	/**
	 * startTime セッタ
	 * startTimeに代入する
	 * @param pValue ｓｔａｒｔＴｉｍｅ
	 */
	public void setStartTime(Calendar pValue){
		this.startTime = pValue;
	}
	/**
	 * endTime セッタ
	 * endTimeに代入する
	 * @param pValue ｅｎｄＴｉｍｅ
	 */
	public void setEndTime(Calendar pValue){
		this.endTime = pValue;
	}
	/**
	 * content セッタ
	 * contentに代入する
	 * @param pValue ｃｏｎｔｅｎｔ
	 */
	public void setContent(String pValue){
		this.content = pValue;
	}
	/**
	 * place セッタ
	 * placeに代入する
	 * @param pValue ｐｌａｃｅ
	 */
	public void setPlace(String pValue){
		this.place = pValue;
	}
	/**
	 * member セッタ
	 * memberに代入する
	 * @param pValue ｍｅｍｂｅｒ
	 */
	public void setMember(String pValue){
		this.member = pValue;
	}
	/**
	 * note セッタ
	 * noteに代入する
	 * @param pValue ｎｏｔｅ
	 */
	public void setNote(String pValue){
		this.note = pValue;
	}
	/**
	 * sanka セッタ
	 * sankaに代入する
	 * @param pValue ｓａｎｋａ
	 */
	public void setSanka(boolean pValue){
		this.sanka = pValue;
	}
	/**
	 * cancel セッタ
	 * cancelに代入する
	 * @param pValue ｃａｎｃｅｌ
	 */
	public void setCancel(boolean pValue){
		this.cancel = pValue;
	}
	/**
	 * category セッタ
	 * categoryに代入する
	 * @param pValue ｃａｔｅｇｏｒｙ
	 */
	public void setCategory(String pValue){
		this.category = pValue;
	}
	/**
	 * date ゲッタ
	 * dateを取得する
	 * @return ｄａｔｅ
	 */
	public Calendar getDate(){
		return this.date;
	}
	/**
	 * time ゲッタ
	 * timeを取得する
	 * @return ｔｉｍｅ
	 */
	public String getTime(){
		return this.time;
	}
	/**
	 * startTime ゲッタ
	 * startTimeを取得する
	 * @return ｓｔａｒｔＴｉｍｅ
	 */
	public Calendar getStartTime(){
		return this.startTime;
	}
	/**
	 * endTime ゲッタ
	 * endTimeを取得する
	 * @return ｅｎｄＴｉｍｅ
	 */
	public Calendar getEndTime(){
		return this.endTime;
	}
	/**
	 * content ゲッタ
	 * contentを取得する
	 * @return ｃｏｎｔｅｎｔ
	 */
	public String getContent(){
		return this.content;
	}
	/**
	 * place ゲッタ
	 * placeを取得する
	 * @return ｐｌａｃｅ
	 */
	public String getPlace(){
		return this.place;
	}
	/**
	 * member ゲッタ
	 * memberを取得する
	 * @return ｍｅｍｂｅｒ
	 */
	public String getMember(){
		return this.member;
	}
	/**
	 * note ゲッタ
	 * noteを取得する
	 * @return ｎｏｔｅ
	 */
	public String getNote(){
		return this.note;
	}
	/**
	 * sanka ゲッタ
	 * sankaを取得する
	 * @return ｓａｎｋａ
	 */
	public boolean getSanka(){
		return this.sanka;
	}
	/**
	 * cancel ゲッタ
	 * cancelを取得する
	 * @return ｃａｎｃｅｌ
	 */
	public boolean getCancel(){
		return this.cancel;
	}
	/**
	 * category ゲッタ
	 * categoryを取得する
	 * @return ｃａｔｅｇｏｒｙ
	 */
	public String getCategory(){
		return this.category;
	}

	/**
	 * TimeCodeValue 取得
	 * TimeCodeからTimeCodeValueをReturnする
	 * @return TimeCodeValue
	 * @param pTimeCode TimeCode
	 */
	public static String getTimeCodeValue(String pTimeCode){
		if (TIME_CODE_NOTHING.equals(pTimeCode)) {
			return TIME_CODE_VALUE_NOTHING;
		} else if (TIME_CODE_AM.equals(pTimeCode)) {
			return TIME_CODE_VALUE_AM;
		} else if (TIME_CODE_PM.equals(pTimeCode)) {
			return TIME_CODE_VALUE_PM;
		} else if (TIME_CODE_NIGHT.equals(pTimeCode)) {
			return TIME_CODE_VALUE_NIGHT;
		} else if (TIME_CODE_BETWEEN.equals(pTimeCode)) {
			return TIME_CODE_VALUE_BETWEEN;
		} else if (TIME_CODE_UNDECIDED.equals(pTimeCode)) {
			return TIME_CODE_VALUE_UNDECIDED;
		} else {
			return getTimeCodeValue(TIME_CODE_DEFAULT);
		}
	}
	/**
	 * TimeCode 取得
	 * TimeCodeValueからTimeCodeをReturnする
	 * @return TimeCode
	 * @param pTimeCodeValue TimeCodeValue
	 */
	public static String getTimeCode(String pTimeCodeValue){
		if (TIME_CODE_VALUE_NOTHING.equals(pTimeCodeValue)) {
			return TIME_CODE_NOTHING;
		} else if (TIME_CODE_VALUE_AM.equals(pTimeCodeValue)) {
			return TIME_CODE_AM;
		} else if (TIME_CODE_VALUE_PM.equals(pTimeCodeValue)) {
			return TIME_CODE_PM;
		} else if (TIME_CODE_VALUE_NIGHT.equals(pTimeCodeValue)) {
			return TIME_CODE_NIGHT;
		} else if (TIME_CODE_VALUE_BETWEEN.equals(pTimeCodeValue)) {
			return TIME_CODE_BETWEEN;
		} else if (TIME_CODE_VALUE_UNDECIDED.equals(pTimeCodeValue)) {
			return TIME_CODE_UNDECIDED;
		} else {
			return null; //該当なしのときはnull
		}
	}
	/**
	 * CategoryCodeValue 取得
	 * CategoryCodeからCategoryCodeValueをReturnする
	 * @return categoryCodeValue
	 * @param pCategoryCode CategoryCode
	 */
	public static String getCategoryCodeValue(String pCategoryCode){
		if (CATEGORY_CODE_NOTHING.equals(pCategoryCode)) {
			return CATEGORY_CODE_VALUE_NOTHING;
		} else if (CATEGORY_CODE_WORK.equals(pCategoryCode)) {
			return CATEGORY_CODE_VALUE_WORK;
		} else if (CATEGORY_CODE_PRIVATE.equals(pCategoryCode)) {
			return CATEGORY_CODE_VALUE_PRIVATE;
		} else if (CATEGORY_CODE_OTHER.equals(pCategoryCode)) {
			return CATEGORY_CODE_VALUE_OTHER;
		} else {
			return getCategoryCodeValue(CATEGORY_CODE_DEFAULT);
		}
	}
	/**
	 * CategoryCode 取得
	 * CategoryCodeValueからCategoryCodeをReturnする
	 * @return CategoryCode
	 * @param pCategoryCodeValue CategoryCodeValue
	 */
	public static String getCategoryCode(String pCategoryCodeValue){
		if (CATEGORY_CODE_VALUE_NOTHING.equals(pCategoryCodeValue)) {
			return CATEGORY_CODE_NOTHING;
		} else if (CATEGORY_CODE_VALUE_WORK.equals(pCategoryCodeValue)) {
			return CATEGORY_CODE_WORK;
		} else if (CATEGORY_CODE_VALUE_PRIVATE.equals(pCategoryCodeValue)) {
			return CATEGORY_CODE_PRIVATE;
		} else if (CATEGORY_CODE_VALUE_OTHER.equals(pCategoryCodeValue)) {
			return CATEGORY_CODE_OTHER;
		} else {
			return null; //該当なしのときはnull
		}
	}

//	プライベート変数定義

	/** ｄａｔｅ					：　	予定の日付						*/
	private Calendar	date;
	/** ｔｉｍｅ					：　	予定の実施時間種別Code([1]：AM	[2]：PM	[3]：夜	[7]：範囲	[9]：未定	[0]：指定無し)		*/
	private String	time;
	/** ｓｔａｒｔＴｉｍｅ			：　	予定の実施開始時間				*/
	private Calendar	startTime;
	/** ｅｎｄＴｉｍｅ				：　	予定の実施終了時間				*/
	private Calendar	endTime;
	/** ｃｏｎｔｅｎｔ				：　	予定の内容						*/
	private String	content;
	/** ｐｌａｃｅ				：　	予定を実施する場所					*/
	private String	place;
	/** ｍｅｍｂｅｒ			：　	予定を実施するメンバー	((社内)。等を入れる)			*/
	private String	member;
	/** ｎｏｔｅ					：　	予定の交換条件など				*/
	private String	note;
	/** ｓａｎｋａ					：　	参加するか否か					*/
	private boolean 	sanka;
	/** ｃａｎｃｅｌ			：　	予定がキャンセルされたか否か			*/
	private boolean 	cancel;
	/** ｃａｔｅｇｏｒｙ			：　	予定のカテゴリーを表すＣｏｄｅ	[0]：－[1]：仕事	[2]：個人	[9]：その他			*/
	private String	category;
}
