/*
 * Holds login-session state in one process-wide singleton and offers stateless helpers for the
 * login and payment code. Callers assign the @JvmStatic user and session fields and, through
 * setBaseUrl, the four payment URLs; other code reads them back, so every caller shares the same
 * values. The refresh timer is separate state: initCalendar (or onBeforeOpenGame) must run before
 * refreshTimeout, which compares against the stored time and then advances it. The remaining
 * functions map country codes to CountryCode constants, hash ids with signKey, build GMT+7
 * timestamps, format numbers and IP addresses, and describe the device and OS.
 */
package accountauth

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import nc.CountryCode
import org.json.JSONObject
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object LoginUtils
{
	//---------------------------------------------
	// CONSTANTS, DATA FIELDS
	//---------------------------------------------
	
	val signKey = "YOUR_SIGN_KEY"
	
	val apiSecret = "YOUR_API_SECRET"
	
	// Language passed to the SimpleDateFormat in getTimestampGmt7.
	private val localeCode:String = "TH"
	
	val userIdAppKey = "USER_ID_APP"
	
	val userUidAppKey = "USER_UID_APP"
	
	val userIdLoginKey = "USER_ID_LOGIN"
	
	val couponLoginKey = "nCoupon_LOGIN"
	
	val coinLoginKey = "nCoin_LOGIN"
	
	val cacheLoginKeyPrefix = "nCache_LOGIN_"
	
	// Built from the prefix, so it evaluates to nCache_LOGIN_LAST; changing cacheLoginKeyPrefix
	// changes this key too.
	val cacheLoginLastKey = cacheLoginKeyPrefix + "LAST"
	
	private val pendingValue:String = ""
	
	val countryLoginKey = "pCountry_Login_star"
	
	val loginDataKey = "nLoginData"
	
	// Mutable session fields shared across the process; each starts empty and holds whatever was
	// last assigned, including by the setter functions at the end of the object.
	@JvmStatic
	var userNickname:String = ""
	
	@JvmStatic
	var userName:String = ""
	
	@JvmStatic
	var userEmail:String = ""
	
	@JvmStatic
	var userLevel:String = ""
	
	@JvmStatic
	var userAvatar:String = ""
	
	@JvmStatic
	var userPhone:String = ""
	
	@JvmStatic
	var userSecret:String = ""
	
	@JvmStatic
	var userRegion:String = ""
	
	@JvmStatic
	var loginToken:String = ""
	
	@JvmStatic
	var sessionId:String = ""
	
	@JvmStatic
	var sessionToken:String = ""
	
	@JvmStatic
	var deviceId:String = ""
	
	@JvmStatic
	var userAddress:String = ""
	
	@JvmStatic
	var lastRequestTime:String = ""
	
	// Read-only from outside: setBaseUrl is the only writer of this and the three URLs below, so
	// each stays empty until it has been called.
	var pretopupUrl:String = ""
		private set
	
	var inappUrl:String = ""
		private set
	
	var topupUrl:String = ""
		private set
	
	var cancelUrl:String = ""
		private set
	
	// Reference point for refreshTimeout; stays null until initCalendar runs.
	private var calendar:Calendar? = null
	
	
	// Java-callable accessor that returns the same value as the signKey property and signingKey.
	@JvmStatic
	fun signKeyValue():String
	{
		return signKey
	}
	
	
	//---------------------------------------------
	// GENERAL FUNCTIONS
	//---------------------------------------------
	
	@JvmStatic
	fun getResourceId(mContext: Context, name:String, type:String):Int
	{
		// getIdentifier also returns 0 when no resource of that name and type exists in the app's
		// package, so callers cannot tell a missing resource from a thrown exception.
		var result = 0
		try
		{
			result = mContext.getResources().getIdentifier(name, type, mContext.getPackageName())
		}
		catch (e:Exception)
		{
		}
		
		return result
	}
	
	
	//---------------------------------------------
	// IN-SDK HELPER FUNCTIONS
	//---------------------------------------------
	
	// Debug logging is switched off: messages are dropped.
	@JvmStatic
	fun logDebug(string:String)
	{
	}
	
	
	// Returns the value under the key, or an empty result when the key is missing or getString
	// throws, so callers always get a non-null String; the logDebug calls only build strings
	// because logDebug has an empty body.
	@JvmStatic
	fun getJsonString(inputJsonObject: JSONObject, inputKey: String): String
	{
		logDebug("get string data from key=" + inputKey)
		var strData = ""
		try {
			strData = inputJsonObject.getString(inputKey)
			logDebug("strData=" + strData)
		} catch (e: Exception) {
			logDebug("error=" + e)
		}
		return strData
	}
	
	
	@JvmStatic
	fun saveDataUrl2(inputContext: Context, inputDataLoginUrl: String) {
		logDebug("call saveDataUrl() from " + inputContext)
		// Stored under data_login_url in the preferences PrefsHelper returns; getDataUrl2 reads
		// the same key, so the two must change together.
		PrefsHelper.instance.putValue(PrefsHelper.instance.getPrefs(inputContext), "data_login_url", inputDataLoginUrl)
	}
	
	
	@JvmStatic
	fun getDataUrl2(inputContext: Context): String {
		logDebug("call getDataUrl() from " + inputContext)
		// A missing key yields the default given here, and the elvis below also covers a null
		// return.
		val strResult = PrefsHelper.instance.getPrefs(inputContext).getString("data_login_url", "")
		return strResult ?: ""
	}
	
	
	@JvmStatic
	fun setBaseUrl(string:String)
	{
		// Plain concatenation: a base B yields B/pay/pretopup, and a base that ends in a slash
		// yields two slashes before pay.
		pretopupUrl = string + "/pay/pretopup"
		inappUrl = string + "/pay/get_inapp"
		topupUrl = string + "/pay/topup"
		cancelUrl = string + "/pay/cancel"
	}
	
	
	
	//---------------------------------------------
	// HELPER FUNCTIONS FOR OTHERS, time-based,
	//  server params, country code
	//---------------------------------------------
	
	@JvmStatic
	fun getCountryConstant(flag:String):Int
	{
		// Matching is exact and case-sensitive on lower-case two-letter codes: "th" gives
		// CountryCode.flagTh, while "TH" or "tha" fall through to flagDefault.
		when (flag)
		{
			"ad"-> return CountryCode.flagAd
			"ae"-> return CountryCode.flagAe
			"af"-> return CountryCode.flagAf
			"ag"-> return CountryCode.flagAg
			"ai"-> return CountryCode.flagAi
			"al"-> return CountryCode.flagAl
			"am"-> return CountryCode.flagAm
			"ao"-> return CountryCode.flagAo
			"aq"-> return CountryCode.flagAq
			"ar"-> return CountryCode.flagAr
			"as"-> return CountryCode.flagAs
			"at"-> return CountryCode.flagAt
			"au"-> return CountryCode.flagAu
			"aw"-> return CountryCode.flagAw
			"ax"-> return CountryCode.flagAx
			"az"-> return CountryCode.flagAz
			"ba"-> return CountryCode.flagBa
			"bb"-> return CountryCode.flagBb
			
			"bd"-> return CountryCode.flagBd
			"be"-> return CountryCode.flagBe
			"bf"-> return CountryCode.flagBf
			"bg"-> return CountryCode.flagBg
			"bh"-> return CountryCode.flagBh
			"bi"-> return CountryCode.flagBi
			"bj"-> return CountryCode.flagBj
			"bl"-> return CountryCode.flagBl
			"bm"-> return CountryCode.flagBm
			"bn"-> return CountryCode.flagBn
			
			"bo"-> return CountryCode.flagBo
			"br"-> return CountryCode.flagBr
			"bs"-> return CountryCode.flagBs
			"bt"-> return CountryCode.flagBt
			"bw"-> return CountryCode.flagBw
			"by"-> return CountryCode.flagBy
			"bz"-> return CountryCode.flagBz
			"ca"-> return CountryCode.flagCa
			
			"cc"-> return CountryCode.flagCc
			"cd"-> return CountryCode.flagCd
			"cf"-> return CountryCode.flagCf
			"cg"-> return CountryCode.flagCg
			"ch"-> return CountryCode.flagCh
			"ci"-> return CountryCode.flagCi
			"ck"-> return CountryCode.flagCk
			"cl"-> return CountryCode.flagCl
			"cm"-> return CountryCode.flagCm
			"cn"-> return CountryCode.flagCn
			
			"co"-> return CountryCode.flagCo
			"cr"-> return CountryCode.flagCr
			"cu"-> return CountryCode.flagCu
			"cv"-> return CountryCode.flagCv
			"cx"-> return CountryCode.flagCx
			"cy"-> return CountryCode.flagCy
			"cz"-> return CountryCode.flagCz
			"de"-> return CountryCode.flagDe
			"dj"-> return CountryCode.flagDj
			
			"dk"-> return CountryCode.flagDk
			"dm"-> return CountryCode.flagDm
			"do"-> return CountryCode.flagDo
			"dz"-> return CountryCode.flagDz
			"ec"-> return CountryCode.flagEc
			"ee"-> return CountryCode.flagEe
			"eg"-> return CountryCode.flagEg
			"er"-> return CountryCode.flagEr
			"es"-> return CountryCode.flagEs
			
			"et"-> return CountryCode.flagEt
			"fi"-> return CountryCode.flagFi
			"fj"-> return CountryCode.flagFj
			"fk"-> return CountryCode.flagFk
			"fm"-> return CountryCode.flagFm
			"fo"-> return CountryCode.flagFo
			"fr"-> return CountryCode.flagFr
			"ga"-> return CountryCode.flagGa
			"gb"-> return CountryCode.flagGb
			"gd"-> return CountryCode.flagGd
			
			"ge"-> return CountryCode.flagGe
			"gf"-> return CountryCode.flagGf
			"gg"-> return CountryCode.flagGg
			"gh"-> return CountryCode.flagGh
			"gi"-> return CountryCode.flagGi
			"gl"-> return CountryCode.flagGl
			"gm"-> return CountryCode.flagGm
			"gn"-> return CountryCode.flagGn
			"gp"-> return CountryCode.flagGp
			"gq"-> return CountryCode.flagGq
			
			"gr"-> return CountryCode.flagGr
			"gt"-> return CountryCode.flagGt
			"gu"-> return CountryCode.flagGu
			"gw"-> return CountryCode.flagGw
			"gy"-> return CountryCode.flagGy
			"hk"-> return CountryCode.flagHk
			"hn"-> return CountryCode.flagHn
			"hr"-> return CountryCode.flagHr
			
			"ht"-> return CountryCode.flagHt
			"hu"-> return CountryCode.flagHu
			"id"-> return CountryCode.flagId
			"ie"-> return CountryCode.flagIe
			"il"-> return CountryCode.flagIl
			"im"-> return CountryCode.flagIm
			"in"-> return CountryCode.flagIn
			"io"-> return CountryCode.flagIo
			"iq"-> return CountryCode.flagIq
			"ir"-> return CountryCode.flagIr
			
			"is"-> return CountryCode.flagIs
			"it"-> return CountryCode.flagIt
			"je"-> return CountryCode.flagJe
			"jm"-> return CountryCode.flagJm
			"jo"-> return CountryCode.flagJo
			"jp"-> return CountryCode.flagJp
			"ke"-> return CountryCode.flagKe
			"kg"-> return CountryCode.flagKg
			"kh"-> return CountryCode.flagKh
			"ki"-> return CountryCode.flagKi
			
			"km"-> return CountryCode.flagKm
			"kn"-> return CountryCode.flagKn
			"kp"-> return CountryCode.flagKp
			"kr"-> return CountryCode.flagKr
			"kw"-> return CountryCode.flagKw
			"ky"-> return CountryCode.flagKy
			"kz"-> return CountryCode.flagKz
			"la"-> return CountryCode.flagLa
			"lb"-> return CountryCode.flagLb
			"lc"-> return CountryCode.flagLc
			
			"li"-> return CountryCode.flagLi
			"lk"-> return CountryCode.flagLk
			"lr"-> return CountryCode.flagLr
			"ls"-> return CountryCode.flagLs
			"lt"-> return CountryCode.flagLt
			"lu"-> return CountryCode.flagLu
			"lv"-> return CountryCode.flagLv
			"ly"-> return CountryCode.flagLy
			"ma"-> return CountryCode.flagMa
			"mc"-> return CountryCode.flagMc
			
			"md"-> return CountryCode.flagMd
			"me"-> return CountryCode.flagMe
			"mf"-> return CountryCode.flagMf
			"mg"-> return CountryCode.flagMg
			"mh"-> return CountryCode.flagMh
			"mk"-> return CountryCode.flagMk
			"ml"-> return CountryCode.flagMl
			"mm"-> return CountryCode.flagMm
			"mn"-> return CountryCode.flagMn
			"mo"-> return CountryCode.flagMo
			
			"mp"-> return CountryCode.flagMp
			"mq"-> return CountryCode.flagMq
			"mr"-> return CountryCode.flagMr
			"ms"-> return CountryCode.flagMs
			"mt"-> return CountryCode.flagMt
			"mu"-> return CountryCode.flagMu
			"mv"-> return CountryCode.flagMv
			"mw"-> return CountryCode.flagMw
			"mx"-> return CountryCode.flagMx
			"my"-> return CountryCode.flagMy
			
			"mz"-> return CountryCode.flagMz
			"na"-> return CountryCode.flagNa
			"nc"-> return CountryCode.flagNc
			"ne"-> return CountryCode.flagNe
			"nf"-> return CountryCode.flagNf
			"ng"-> return CountryCode.flagNg
			"ni"-> return CountryCode.flagNi
			"nl"-> return CountryCode.flagNl
			"no"-> return CountryCode.flagNo
			"np"-> return CountryCode.flagNp
			
			"nr"-> return CountryCode.flagNr
			"nu"-> return CountryCode.flagNu
			"nz"-> return CountryCode.flagNz
			"om"-> return CountryCode.flagOm
			"pa"-> return CountryCode.flagPa
			"pe"-> return CountryCode.flagPe
			"pf"-> return CountryCode.flagPf
			"pg"-> return CountryCode.flagPg
			"ph"-> return CountryCode.flagPh
			"pk"-> return CountryCode.flagPk
			
			"pl"-> return CountryCode.flagPl
			"pm"-> return CountryCode.flagPm
			"pn"-> return CountryCode.flagPn
			"pr"-> return CountryCode.flagPr
			"ps"-> return CountryCode.flagPs
			"pt"-> return CountryCode.flagPt
			"pw"-> return CountryCode.flagPw
			"py"-> return CountryCode.flagPy
			"qa"-> return CountryCode.flagQa
			"re"-> return CountryCode.flagMq
			
			"ro"-> return CountryCode.flagRo
			"rs"-> return CountryCode.flagRs
			"ru"-> return CountryCode.flagRu
			"rw"-> return CountryCode.flagRw
			"sa"-> return CountryCode.flagSa
			"sb"-> return CountryCode.flagSb
			"sc"-> return CountryCode.flagSc
			"sd"-> return CountryCode.flagSd
			"se"-> return CountryCode.flagSe
			"sg"-> return CountryCode.flagSg
			
			"sh"-> return CountryCode.flagSh
			"si"-> return CountryCode.flagSi
			"sk"-> return CountryCode.flagSk
			"sl"-> return CountryCode.flagSl
			"sm"-> return CountryCode.flagSm
			"sn"-> return CountryCode.flagSn
			"so"-> return CountryCode.flagSo
			"sr"-> return CountryCode.flagSr
			"st"-> return CountryCode.flagSt
			
			"sv"-> return CountryCode.flagSv
			"sx"-> return CountryCode.flagSx
			"sy"-> return CountryCode.flagSy
			"sz"-> return CountryCode.flagSz
			"tc"-> return CountryCode.flagTc
			"td"-> return CountryCode.flagTd
			"tg"-> return CountryCode.flagTg
			"th"-> return CountryCode.flagTh
			"tj"-> return CountryCode.flagTj
			
			"tk"-> return CountryCode.flagTk
			"tl"-> return CountryCode.flagTl
			"tm"-> return CountryCode.flagTm
			"tn"-> return CountryCode.flagTn
			"to"-> return CountryCode.flagTo
			"tr"-> return CountryCode.flagTr
			"tt"-> return CountryCode.flagTt
			"tv"-> return CountryCode.flagTv
			"tw"-> return CountryCode.flagTw
			"tz"-> return CountryCode.flagTz
			
			"ua"-> return CountryCode.flagUa
			"ug"-> return CountryCode.flagUg
			"us"-> return CountryCode.flagUs
			"uy"-> return CountryCode.flagUy
			"uz"-> return CountryCode.flagUz
			"va"-> return CountryCode.flagVa
			"vc"-> return CountryCode.flagVc
			"ve"-> return CountryCode.flagVe
			"vg"-> return CountryCode.flagVg
			
			"vi"-> return CountryCode.flagVi
			"vn"-> return CountryCode.flagVn
			"vu"-> return CountryCode.flagVu
			"wf"-> return CountryCode.flagWf
			"ws"-> return CountryCode.flagWs
			"xk"-> return CountryCode.flagXk
			"ye"-> return CountryCode.flagYe
			"yt"-> return CountryCode.flagMq
			"za"-> return CountryCode.flagZa
			"zm"-> return CountryCode.flagZm
			"zw"-> return CountryCode.flagZw
			else-> return CountryCode.flagDefault
		}
	}
	
	
	@JvmStatic
	fun getHashedTssid(tssid:String):String
	{
		// Concatenation order is id then signKey, e.g. id abc hashes abc followed by the key; the
		// result of HashUtils.hash is turned into text with toString.
		val inputStr:String = tssid + LoginUtils.signKey
		
		return HashUtils.hash(inputStr).toString()
	}
	
	
	@JvmStatic
	fun getTimestampGmt7():String
	{
		// The pattern yields 14 digits, year down to second, with no separators.
		val sdf:SimpleDateFormat? = SimpleDateFormat("yyyyMMddHHmmss", Locale(LoginUtils.localeCode))
		// Fixing the zone to GMT+7 makes the result independent of the device's own time zone; the
		// current instant is only reformatted.
		sdf!!.timeZone = TimeZone.getTimeZone("GMT+7")
		
		return sdf.format(java.util.Calendar.getInstance().getTime())
	}
	
	
	//---------------------------------------------
	// TIME-BASED FUNCTIONS
	//---------------------------------------------
	
	// Returns true once more than 10 minutes have passed since the stored time,
	// and then moves the stored time to the given date.
	@JvmStatic
	fun refreshTimeout(current:Date):Boolean
	{
		// Precondition: initCalendar must have run, since the deadline is cloned from the stored
		// calendar.
		var isTimeout = false
		
		// Cloning leaves the stored time untouched while ten minutes are added to the copy.
		val refreshTime2:Calendar = calendar?.clone() as Calendar
		
		refreshTime2.add(Calendar.MINUTE, 10)
		
		// Example: stored 10:00 and current 10:11 give a deadline of 10:10, which is before
		// current, so the result is true and the stored time becomes 10:11; current exactly 10:10
		// returns false because before is strict.
		if (refreshTime2.time.before(current))
		{
			// Only a timeout moves the reference, so repeated calls within ten minutes keep
			// measuring from the same start.
			calendar?.time = current
			
			isTimeout = true
		}
		
		return isTimeout
	}
	
	
	//---------------------------------------------
	// HELPER FUNCTIONS FOR OTHERS, string-based,
	//  common, server params, country code
	//---------------------------------------------
	
	@JvmStatic
	fun initCalendar()
	{
		// Sets the reference to now; onBeforeOpenGame calls this to restart the ten-minute window.
		calendar = Calendar.getInstance()
	}
	
	
	@JvmStatic
	fun formatInteger(value:Int):String
	{
		// Groups by thousands with no fraction digits: 1234567 gives 1,234,567 and -1000 gives
		// -1,000; the grouping symbol follows the default locale.
		return DecimalFormat("#,###,###").format(value)
	}
	
	
	fun formatWholeNumber(numberString:String):String
	{
		var returnStr = ""

		var isPass = false
		
		try
		{
			// Float then Int truncates toward zero: "12.7" becomes 12, and "-3.9" becomes -3.
			returnStr = numberString.toFloat().toInt().toString()
			
			isPass = true
		}
		catch (e:Exception)
		{
			// Any text that toFloat rejects, such as "abc", yields an empty result.
			returnStr = ""
		}
		
		// keep only the part before "." and convert it again
		return if (isPass && numberString.contains("."))
		{
			// On decimal input the part before the point is converted instead: "12.7" recurses on
			// "12"; ".5" recurses on a part with no digits, which fails and returns empty.
			formatWholeNumber(numberString.substringBefore("."))
		}
		else
		{
			returnStr
		}
	}
	
	
	@JvmStatic
	fun formatAmount(string:String):String
	{
		// Input that contains a comma, or is empty, is returned as it came in.
		var amountFormat = string
		
		val decimalPattern = "#,###,###"
		
		// already formatted values are returned unchanged
		if (!string.contains(","))
		{
			if (string.isNotEmpty())
			{
				val number:Double = string.toDouble()
				
				val decimalFormat = DecimalFormat(decimalPattern)
				
				// Fraction digits are removed by half-even rounding: "1234567" gives "1,234,567",
				// "1234.6" gives "1,235" and "1234.5" gives "1,234".
				amountFormat = decimalFormat.format(number)
			}
		}
		
		return amountFormat
	}
	
	
	// The address int holds the first octet in its lowest byte.
	fun formatIpAddress(ipBlk3:Int):String
	{
		// Example: 0x0101A8C0 splits into C0, A8, 01, 01 and formats as 192.168.1.1.
		val blockZero = ipBlk3 and 0xFF
		val block1 = (ipBlk3 shr 0x8 and 0xFF)
		val block2 = (ipBlk3 shr 0x10 and 0xFF)
		// shr is arithmetic, but masking with 0xFF keeps every block in 0..255 even when the int
		// is negative.
		val block3 = (ipBlk3 shr 0x18 and 0xFF)
		
		
		var passIp = "$blockZero."
		passIp += "$block1."
		passIp += "$block2."
		passIp += block3.toLong()
		
		return passIp
	}
	
	
	fun getIpAddress3(context:Context):String?
	{
		try
		{
			// Any failure, such as a missing service or a SecurityException, is caught below and
			// turned into null.
			val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
			
			val wifiInfo = wifiManager.connectionInfo
			
			// ipAddress is 0 when no address is assigned, which formats as 0.0.0.0.
			val passIp = formatIpAddress(wifiInfo.ipAddress)
			
			return passIp
		}
		catch (e:Exception)
		{
			return null
		}
	}
	
	
	fun capitalize(str:String?):String
	{
		// Null and empty both return empty, so callers need no null check.
		if (str == null || str.isEmpty())
		{
			return ""
		}
		
		var passStr:String = str
		
		val firstChar = passStr[0]
		// Only the first character changes and the rest keeps its case: "abc DEF" gives "Abc DEF".
		if(!Character.isUpperCase(firstChar))
		{
			val lowerCaseCapital:Char = Character.toUpperCase(firstChar)
			
			passStr = (lowerCaseCapital + passStr.substring(1))
		}
		
		return passStr
	}
	
	
	fun getDeviceName():String
	{
		val manufact = Build.MANUFACTURER
		val model = Build.MODEL
		
		// startsWith is case-sensitive: maker "abc" with model "abc 1" gives "Abc 1", but model
		// "ABC 1" gives "Abc ABC 1".
		return if (model.startsWith(manufact))
		{
			capitalize(model)
		}
		else
		{
			capitalize(manufact) + " " + model
		}
		
	}
	
	
	@JvmStatic
	fun getDeviceUuid(context:Context):String
	{
		try
		{
			// !! turns a null ANDROID_ID into a NullPointerException, which the first catch turns
			// into an empty result.
			val androidId:String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
			val bytes = androidId.toByteArray(Charset.forName("utf8"))
			// nameUUIDFromBytes derives a name-based version 3 UUID, so the same ANDROID_ID always
			// maps to the same UUID string.
			return UUID.nameUUIDFromBytes(bytes).toString()
		}
		catch (e:NullPointerException)
		{
			Log.e("LOGIN SDK ", "getUUID NullPointerException")
			e.printStackTrace()
			return ""
		}
		catch (e:Exception)
		{
			Log.e("LOGIN SDK ", "getUUID Exception")
			e.printStackTrace()
			return ""
		}
	}
	
	
	// Android release followed by the name of the matching VERSION_CODES entry, e.g. "6.0.1-M"
	@JvmStatic
	fun getOsVersionInfo():String
	{
		val builder = StringBuilder()
		builder.append(Build.VERSION.RELEASE)
		
		// Reflection over the public fields of VERSION_CODES; each field whose value equals
		// SDK_INT is appended, so several names sharing one value are all appended.
		val fields = Build.VERSION_CODES::class.java.fields
		for (field in fields)
		{
			val fieldName = field.name
			var fieldValue = -1
			
			try
			{
				// Static fields ignore the receiver, so any object works; a field that is not an
				// int throws IllegalArgumentException and keeps -1, which no SDK_INT matches.
				fieldValue = field.getInt(Any())
			}
			catch (e:IllegalArgumentException)
			{
				e.printStackTrace()
			}
			catch (e:IllegalAccessException)
			{
				e.printStackTrace()
			}
			catch (e:NullPointerException)
			{
				e.printStackTrace()
			}
			
			if (fieldValue == Build.VERSION.SDK_INT)
			{
				builder.append("-" + fieldName)
			}
		}
		
		// With no matching field, only the release string is returned.
		return builder.toString()
	}
	//---------------------------------------------
	// Other names callers use for the members above
	//---------------------------------------------

	/** Java callers reach the object as LoginUtils.instance. */
	@JvmField
	val instance: LoginUtils = this

	// Property form of signKey for Java callers.
	@JvmStatic
	val signingKey: String
		get() = signKey

	// Empty until setBaseUrl has run.
	@JvmStatic
	fun getPayCancelUrl(): String = cancelUrl

	// Same rules as formatAmount, including passing input that contains a comma through unchanged.
	@JvmStatic
	fun formatCoins(value: String): String = formatAmount(value)

	/** Restarts the refresh timer, so time spent in a game is not taken for idle time. */
	@JvmStatic
	fun onBeforeOpenGame() = initCalendar()

	// Delegates to saveDataUrl2, so it writes the data_login_url preference.
	@JvmStatic
	fun saveUrlData(inputContext: Context, inputDataLoginUrl: String) = saveDataUrl2(inputContext, inputDataLoginUrl)

	// The account-server URLs of data_url, kept in the vars StartActivity fills
	@JvmStatic fun setApiChannelLogin(url: String) { loginToken = url }
	// Each of these setters only assigns one shared in-memory field; nothing is written to
	// preferences.
	@JvmStatic fun setApiRegisterCp(url: String) { userNickname = url }
	@JvmStatic fun setApiForgotpassCp(url: String) { sessionId = url }
	@JvmStatic fun setApiForgotpassOtpCp(url: String) { deviceId = url }
	@JvmStatic fun setApiOtpCp(url: String) { userAddress = url }
	@JvmStatic fun setApiRegisterWn(url: String) { userLevel = url }
	@JvmStatic fun setApiForgotpassWn(url: String) { sessionToken = url }
	@JvmStatic fun setWebPolicy(url: String) { lastRequestTime = url }
}
