/*
 * Opens the store's details page for this app's own package with an ACTION_VIEW intent.
 */
package com.braretro.ane.functions;

import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

public class OpenRatingPage extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        super.call(context, args);

        // startActivity throws if no app on the device handles the market scheme.
        Uri page = Uri.parse("market://details?id=" + context.getActivity().getPackageName());
        context.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, page));

        return null;
    }
}
