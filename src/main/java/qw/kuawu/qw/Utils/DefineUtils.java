package qw.kuawu.qw.Utils;

public class DefineUtils
{
	//游客定制
	public static int Guide_Free = 1;// 自由行
	public static int Guide_Business = 2;// 商务
	public static int Guide_Exhibition = 3;// 展会
	public static int Guide_Major = 4;// 专业
	public static int Guide_Temp = 5;// 临时

	//导游的行程状态
	public static int Conduct = 1;//进行中
	public static int NotEvaluated = 2;//未评价
	public static int Evaluated = 3;//已评价

	/**
	 * Order_ codes 1 to 4 are a separate scale from ORDER_ codes 0 to 10 and must not be mixed.
	 */
	public static int Order_Confirm = 1;//已接单
	public static int Order_Unconfirm = 2;//已接单未确认
	public static int Order__Wait = 3;//待接单
	public static int Order__Cancel = 4;//已取消

	//导游的行程状态---显示内容
	public static String Trip_str_Conduct = "进行中";//进行中
	/**
	 * Trip_str_NotStart has no matching int code in the trip status set.
	 */
	public static String Trip_str_NotEvaluated = "未评价";//未评价
	public static String Trip_str_Evaluated = "已评价";//已评价
	public static String Trip_str_NotStart = "未开始";//未开始

	public static String Order_str_Confirm = "已接单已付款";//已接单
	public static String Order_str_Unconfirm= "已接单待付款";//已接单未确认
	public static String Order__str_Wait = "待接单";//待接单
	public static String Order__str_Cancel = "已取消";//已取消

	public static String Order_guide_Confirm = "已确认";//已确认

	public static String Order_guide_Unconfirm= "待确认";//未确认
	public static String  Order_guide_finish= "已结束";//已结束


	//订单状态
	public static int ORDER_WAIT = 0;//待确认
	public static int ORDER_REC_NOPAY = 1;//已确认未付款
	public static int ORDER_REC_PAY = 2;//已确认已付款
	public static int ORDER_CANCEL_NO = 3;//未取消，未退款

	public static int ORDER_CANCEL = 4;//申请取消，待确认
	public static int ORDER_COMMIT = 5;//待评价
	public static int ORDER_CANCEL_FAIL = 6;//申请取消失败
	public static int ORDER_CANCEL_SUCCESS = 7;//申请取消成功，待退款
	public static int ORDER_ACTION = 8;//已执行
	public static int ORDER_EVALUATE = 9;//已评价
	public static int ORDER_FINISH = 10;//已完成

	/**
	 * All fields are public and not final, so any class can change them at run time.
	 */
	public static int REQUESTCODE = 1;
}
