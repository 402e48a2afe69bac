package kankan.wheel;

public final class R {

	public static final class anim {

		public static final int blind = 2130968576;

		public static final int cloud1 = 2130968577;

		public static final int cloud2 = 2130968578;

		public static final int cloud3 = 2130968579;

		public static final int cloud4 = 2130968580;

		public static final int cloud5 = 2130968581;
	}

	public static final class attr {
	}

	public static final class color {

		public static final int black = 2131034116;

		public static final int black_transparent = 2131034117;

		public static final int blue = 2131034119;

		public static final int grey = 2131034121;

		public static final int light_blue = 2131034120;

		public static final int light_grey = 2131034123;

		public static final int light_grey2 = 2131034122;

		public static final int tabDark = 2131034113;

		public static final int tabMedium = 2131034112;

		public static final int tabTransparent = 2131034114;

		public static final int white = 2131034115;

		public static final int white_transparent = 2131034118;
	}

	public static final class drawable {

		public static final int banner = 2130837504;

		public static final int black_button = 2130837505;

		public static final int black_gradient = 2130837506;

		public static final int black_normal = 2130837507;

		public static final int black_selected = 2130837508;

		public static final int blue_button = 2130837509;

		public static final int blue_normal = 2130837510;

		public static final int blue_selected = 2130837511;

		public static final int cloud1 = 2130837512;

		public static final int cloud2 = 2130837513;

		public static final int cloud3 = 2130837514;

		public static final int cloud4 = 2130837515;

		public static final int cloud5 = 2130837516;

		public static final int delete = 2130837517;

		public static final int gradient_bg_grey = 2130837518;

		public static final int ic_launcher = 2130837519;

		public static final int negative = 2130837520;

		public static final int negativenoanswer = 2130837521;

		public static final int neutral = 2130837522;

		public static final int neutralnoanswer = 2130837523;

		public static final int positive = 2130837524;

		public static final int positivenoanswer = 2130837525;

		public static final int question_bg = 2130837526;

		public static final int sky = 2130837527;

		public static final int soft_bg = 2130837528;

		public static final int top_layer = 2130837529;

		public static final int wheel_bg = 2130837530;

		public static final int wheel_val = 2130837531;

		public static final int white_button = 2130837532;

		public static final int white_normal = 2130837533;

		public static final int window_base = 2130837534;

		public static final int window_blind = 2130837535;
	}

	public static final class id {

		public static final int DatePicker = 2131165193;

		public static final int DateTimePicker = 2131165194;

		public static final int DateTimePickerVS = 2131165198;

		public static final int RelativeLayout01 = 2131165184;

		public static final int SwitchToDate = 2131165196;

		public static final int SwitchToTime = 2131165197;

		public static final int TimePicker = 2131165248;

		public static final int ViewSwitchButtons = 2131165195;

		public static final int airline = 2131165185;

		public static final int airlineText = 2131165201;

		public static final int airlineWheel = 2131165215;

		public static final int airportsList = 2131165192;

		public static final int back = 2131165241;

		public static final int bannerLayout = 2131165199;

		public static final int blind = 2131165238;

		public static final int blindLayout = 2131165237;

		public static final int cancel = 2131165186;

		public static final int cancelAirlineSelection = 2131165217;

		public static final int cancelClear = 2131165228;

		public static final int cancelDateSelection = 2131165225;

		public static final int cancelSeatSelection = 2131165222;

		public static final int city = 2131165191;

		public static final int clear = 2131165227;

		public static final int clearLayout = 2131165226;

		public static final int cloud1 = 2131165232;

		public static final int cloud2 = 2131165233;

		public static final int cloud3 = 2131165234;

		public static final int cloud4 = 2131165235;

		public static final int cloud5 = 2131165236;

		public static final int code = 2131165189;

		public static final int date = 2131165205;

		public static final int dateText = 2131165206;

		public static final int delete = 2131165213;

		public static final int destination = 2131165209;

		public static final int destinationText = 2131165210;

		public static final int done = 2131165187;

		public static final int doneAirlineSelection = 2131165216;

		public static final int doneDateSelection = 2131165224;

		public static final int doneSeatSelection = 2131165221;

		public static final int flightNumber = 2131165202;

		public static final int footer = 2131165211;

		public static final int formLayout = 2131165200;

		public static final int name = 2131165188;

		public static final int negative = 2131165245;

		public static final int neutral = 2131165247;

		public static final int next = 2131165212;

		public static final int origin = 2131165207;

		public static final int originText = 2131165208;

		public static final int positive = 2131165246;

		public static final int question = 2131165244;

		public static final int questionLayout = 2131165243;

		public static final int questionsList = 2131165242;

		public static final int screen = 2131165230;

		public static final int seat = 2131165203;

		public static final int seatCharacterWheel = 2131165220;

		public static final int seatDigitWheel = 2131165219;

		public static final int seatText = 2131165204;

		public static final int selectAirlineLayout = 2131165214;

		public static final int selectDateLayout = 2131165223;

		public static final int selectSeatLayout = 2131165218;

		public static final int sky = 2131165231;

		public static final int start = 2131165229;

		public static final int startOver = 2131165240;

		public static final int text = 2131165190;

		public static final int thanksText = 2131165239;
	}

	public static final class layout {

		public static final int airline_dialog = 2130903040;

		public static final int airport = 2130903041;

		public static final int city_selection = 2130903042;

		public static final int datepicker = 2130903043;

		public static final int datetimepicker = 2130903044;

		public static final int input = 2130903045;

		public static final int instructions = 2130903046;

		public static final int splash = 2130903047;

		public static final int start_over = 2130903048;

		public static final int survey = 2130903049;

		public static final int survey_question = 2130903050;

		public static final int thanks = 2130903051;

		public static final int timepicker = 2130903052;
	}

	public static final class string {

		public static final int app_name = 2131099649;

		public static final int hello = 2131099648;
	}
}
