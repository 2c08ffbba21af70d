/*
 * Maps integer order-status codes to display names through parallel id and name arrays matched by
 * index. Separate, shorter pairs of arrays serve each employee kind; getIdsForEmp and
 * getNamesForEmp choose a pair. Static predicates classify a code. A Status instance only pairs
 * one id with one name, and get builds one from a position in the full list.
 */
package dev.sunshine.common.model;

public class Status
{
	public static final int STATUS_TO_PAY = 0;
	public static final int STATUS_TO_TAKE = 1;
	public static final int STATUS_TO_PEEK_GOODS = 2;
	public static final int STATUS_TO_SEND_GOODS = 3;
	public static final int STATUS_TO_INSTALL = 4;
	public static final int STATUS_TO_CONFIRM = 5;
	public static final int STATUS_FINISHED = 6;
	public static final int STATUS_SEARCH_BYTIME = 101;
	public static final int STATUS_ALL = -1;
	/**
	 * ids and names are parallel: names[i] labels ids[i], so an entry must be added to both arrays
	 * at the same position. The last entry pairs STATUS_SEARCH_BYTIME with a date-picking label
	 * rather than an order state.
	 */
	private static final int[] ids = { STATUS_ALL, STATUS_TO_PAY, STATUS_TO_TAKE, STATUS_TO_PEEK_GOODS, STATUS_TO_SEND_GOODS, STATUS_TO_INSTALL, STATUS_TO_CONFIRM, STATUS_FINISHED, 99,100,STATUS_SEARCH_BYTIME};

	private static final String[] names = { "全部", "未付款", "待接单", "待取货", "配送中", "待安装", "待确认", "已完成", "退款中" ,"已退款" ,"日期选择"};

	/**
	 * Each per-role ids array lines up by index with the names array of the same role below it.
	 */
	private static final int[] idsForEmp = { STATUS_ALL, STATUS_TO_PEEK_GOODS, STATUS_TO_SEND_GOODS, STATUS_TO_INSTALL, STATUS_TO_CONFIRM, STATUS_FINISHED,STATUS_SEARCH_BYTIME };

	private static final String[] namesForEmp = { "全部", "待取货", "配送中", "待安装", "待确认", "已完成" ,"日期选择"};

	private static final int[] idsForInstaller = { STATUS_ALL, STATUS_TO_INSTALL, STATUS_TO_CONFIRM, STATUS_FINISHED,STATUS_SEARCH_BYTIME };

	private static final String[] namesForInstall = { "全部", "待安装", "待确认", "已完成" ,"日期选择"};

	private static final int[] idsForDriver = { STATUS_ALL, STATUS_TO_PEEK_GOODS, STATUS_TO_SEND_GOODS, STATUS_TO_CONFIRM, STATUS_FINISHED,STATUS_SEARCH_BYTIME };

	private static final String[] namesForDriver = { "全部", "待取货", "配送中", "待确认", "已完成" ,"日期选择"};
	private int id;
	private String name;

	/**
	 * index is a position, not a status code: get(0) gives id -1 with the first name. An index
	 * outside 0 to 10 throws ArrayIndexOutOfBoundsException.
	 */
	public static Status get(int index)
	{
		return new Status(ids[index], names[index]);
	}

	private Status()
	{
	}

	public Status(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public static int[] getIdsAll()
	{
		return ids;
	}

	public static String[] getNamesAll()
	{
		return names;
	}

	public static int[] getIdsForEmp(int emp_type)
	{
		// emp_type 0 picks the driver list and 1 the installer list; 2 and any other value fall
		// through to the general employee list. getNamesForEmp uses the same mapping, so the two
		// results stay parallel.
		switch (emp_type)
		{
			case 0:
				return idsForDriver;

			case 1:
				return idsForInstaller;

			case 2:
			default:
				return idsForEmp;
		}
	}

	public static String[] getNamesForEmp(int emp_type)
	{
		switch (emp_type)
		{
			case 0:
				return namesForDriver;

			case 1:
				return namesForInstall;

			case 2:
			default:
				return namesForEmp;
		}

	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}


	public static boolean isAll(int id)
	{
		return id == STATUS_ALL;
	}

    /**
     * Codes 0, 1 and 2 can always be cancelled; code 4 can be cancelled only when ordertype is 1.
     * For example, (1, 4) gives true but (0, 4) gives false.
     */
    public static boolean cancelable(int ordertype,int id) {
        return id == STATUS_TO_PAY || id == STATUS_TO_TAKE || id == STATUS_TO_PEEK_GOODS
				|| ( ordertype== 1&&id == STATUS_TO_INSTALL );
    }

	public static boolean isShowDriverStatus(int statusVal)
	{
		return statusVal == STATUS_TO_PEEK_GOODS || statusVal == STATUS_TO_SEND_GOODS || statusVal== STATUS_TO_INSTALL || statusVal == STATUS_TO_CONFIRM || statusVal== STATUS_FINISHED;
	}
	/**
	 * 判断当前订单是否能再来一单
	 * @param statusVal
	 */
	public static boolean isCanAgainCreateOrderStatus(int statusVal)
	{

		// True for codes at or above 6 and at or below 0. For example, 99 and -1 give true, while
		// 3 gives false.
		return statusVal >= STATUS_FINISHED || statusVal <= STATUS_TO_PAY;
	}

	public static boolean toConfirm(int id)
	{
		return id == STATUS_TO_CONFIRM;
	}

	public static boolean show(int status)
	{
		// Negative codes are rejected before the lookup, so -1 gives false even though it is in
		// ids. 101 gives true; 7 gives false.
		if (status >= 0)
		{
			for (int id : ids)
			{
				if (id == status)
				{
					return true;
				}
			}
		}

		return false;
	}

	public static boolean payed(int status)
	{
		// Any code above 0 counts, including 99, 100 and 101; -1 does not.
		return status > STATUS_TO_PAY;
	}

	public static int getId(String name)
	{
		int size = names.length;
		for (int i = 0; i < size; i++)
		{
			if (names[i].equals(name))
			{
				return ids[i];
			}
		}

		// When no name matches, the result is 0, the same as STATUS_TO_PAY. A null name also ends
		// here, because names[i].equals(null) is false.
		return 0;
	}

	public static String getName(int status)
	{
		int size = ids.length;
		for (int i = 0; i < size; i++)
		{
			if (ids[i] == status)
			{
				return names[i];
			}
		}

		// Returns the first matching name, or null for a code that is not in ids.
		return null;
	}
}
