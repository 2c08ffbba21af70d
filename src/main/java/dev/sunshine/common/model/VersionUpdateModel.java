/*
 * Carries the result of a version check: whether an upgrade is required, whether one is offered,
 * and the upgrade URL.
 */
package dev.sunshine.common.model;

public class VersionUpdateModel
{
	/**
	 * Both flags start false and the URL starts as empty text; only needUpgrade has a setter.
	 */
	private boolean mustUpgrade=false;
	private boolean needUpgrade=false;

	public boolean isMustUpgrade()
	{
		return mustUpgrade;
	}

	public boolean isNeedUpgrade()
	{
		return needUpgrade;
	}

	public void setNeedUpgrade(boolean needUpgrade) {
		this.needUpgrade = needUpgrade;
	}

	public String getUpgradeUrl()
	{
		return upgradeUrl;
	}

	private String upgradeUrl="";
}
