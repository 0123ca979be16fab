/*
 * Binds FloorLayout's four @InjectView fields by id in the source and nulls them in reset. The ids
 * and names must match those annotations.
 */
package com.zallemex.apps.nightpoison.widget;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class FloorLayout$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final FloorLayout target, Object source)
	{
		// Each lookup is required, so a layout missing any of these ids fails at injection.
		target.nameView = (TextView) finder.findRequiredView(source, R.id.name, "field 'nameView'");
		target.numView = (TextView) finder.findRequiredView(source, R.id.num, "field 'numView'");
		target.contentView = (TextView) finder.findRequiredView(source, R.id.content, "field 'contentView'");
		target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
	}

	public static void reset(FloorLayout target)
	{
		target.nameView = null;
		target.numView = null;
		target.contentView = null;
		target.divider = null;
	}
}
