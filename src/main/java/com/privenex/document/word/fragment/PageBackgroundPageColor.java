/*
 * Lets the user pick a page background of solid color, one of eight preset gradients, or a picture
 * from the camera or gallery, and writes the choice to PageStyleManager when update() runs.
 * onCreateView builds the panel once and wires the color panel, the gradient checkboxes and the
 * picture buttons. It then reads the current page fill to preselect a control and set sourceType.
 * Picked pictures and colors, permission results and the panel's listener classes then change
 * sourceType, fillInfo or imagePath, and update() commits whichever of these sourceType names.
 * Picking one kind of fill clears the selection shown for the others.
 */
package com.privenex.document.word.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;

import com.privenex.config.PlatformUtil;
import com.privenex.document.word.Updatable;
import com.privenex.document.word.panel.CheckBoxGroup;
import com.privenex.engine.api.g.FillType;
import com.privenex.engine.api.g.GradientFill;
import com.privenex.engine.api.g.PageStyleManager;
import com.privenex.office.MediaSource;
import com.privenex.office.evengine.E.EV_SHAPE_FILL_SELECTOR;
import com.privenex.office.evengine.E.EV_SHAPE_FORMAT_SELECTOR;
import com.privenex.office.evengine.E.EV_SHAPE_GRADIENT_DIRECTION;
import com.privenex.office.evengine.E.EV_SHAPE_GRADIENT_TYPE;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonPanelColor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;

import java.io.File;

public class PageBackgroundPageColor extends BaseFragment implements Updatable,
		EV_SHAPE_FILL_SELECTOR, EV_SHAPE_FORMAT_SELECTOR,
		EV_SHAPE_GRADIENT_DIRECTION, EV_SHAPE_GRADIENT_TYPE {

	/**
	 * Inflated once in onCreateView and returned again on later calls.
	 */
	private View rootView;

	CommonPanelColor colorPanel;
	CheckBoxGroup checkGroup;

	private Button leftButton;
	private Button rightButton;
	private LinearLayout buttonContainer;
	private Space spacer;

	/**
	 * Full span of gradient stop locations; applyGradient divides it among the stops and pins the
	 * last stop to 100.
	 */
	protected final short maxProgress = 100;

	/**
	 * 0 is set when the page has no recognised fill; update() then writes the color panel's color
	 * just as for 1.
	 */
	int sourceType = 0; // 1 : Solid, 2 : Gradient, 3 : Picture
	/**
	 * Gradient taken from PageStyleManager in onCreateView; applyGradient writes into it and
	 * update() hands it back when sourceType is 2.
	 */
	protected GradientFill fillInfo;

	/**
	 * File Uri of the last camera capture target, kept so the camera result can be read back
	 * through getPath().
	 */
	private Uri cameraImageUri = null;
	/**
	 * Picture path committed by update() when sourceType is 3.
	 */
	private String imagePath = null;

	private int[] labelIds;
	private int[] colorIds;
	private int[] solidColorIds;
	private ColorOption[] gradientItems;

	public PageBackgroundPageColor() {
		// Eight presets: two color pairs, each with the same four values of the third argument.
		// Their order must match solidColorIds, since onCreateView checks the checkbox at the
		// index of the matching preset.
		gradientItems = new ColorOption[] {
				new ColorOption(this, new int[] { ColorIds.gradient_first_start, ColorIds.gradient_first_end }, 1),
				new ColorOption(this, new int[] { ColorIds.gradient_first_start, ColorIds.gradient_first_end }, 2),
				new ColorOption(this, new int[] { ColorIds.gradient_first_start, ColorIds.gradient_first_end }, 14),
				new ColorOption(this, new int[] { ColorIds.gradient_first_start, ColorIds.gradient_first_end }, 15),

				new ColorOption(this, new int[] { ColorIds.gradient_second_start, ColorIds.gradient_second_end }, 1),
				new ColorOption(this, new int[] { ColorIds.gradient_second_start, ColorIds.gradient_second_end }, 2),
				new ColorOption(this, new int[] { ColorIds.gradient_second_start, ColorIds.gradient_second_end }, 14),
				new ColorOption(this, new int[] { ColorIds.gradient_second_start, ColorIds.gradient_second_end }, 15),
		};

		solidColorIds = new int[] {
				ViewIds.gradient_item_1, ViewIds.gradient_item_2, ViewIds.gradient_item_3, ViewIds.gradient_item_4,
				ViewIds.gradient_item_5, ViewIds.gradient_item_6, ViewIds.gradient_item_7, ViewIds.gradient_item_8
		};

		// Passed with labelIds to bindTextViews; both hold five entries in solid, gradient,
		// picture, camera, gallery order.
		colorIds = new int[] {
				ViewIds.page_color_solid_title, ViewIds.page_color_gradient_title, ViewIds.page_color_picture_title,
				ViewIds.page_color_camera, ViewIds.page_color_gallery
		};

		labelIds = new int[] {
				StringIds.color, StringIds.gradient, StringIds.picture, StringIds.camera, StringIds.gallery
		};
	}

	/**
	 * Turns a picked image's Uri into a file path. File Uris are decoded and lose their scheme
	 * prefix, and content Uris are queried for the MediaStore DATA column. Returns null for a null
	 * intent, a missing Uri or scheme, any other scheme, or a query that throws.
	 */
	private String resolveImagePath(Intent data) {
		String result = null;
		Cursor cursor = null;
		if (data != null) {
			Uri fileUri = data.getData();
			if (fileUri == null) {
				return null;
			}

			if (fileUri.getScheme() == null) {
				return null;
			}

			if (fileUri.getScheme().equals("file")) {
				String uriString = fileUri.toString();
				uriString = Uri.decode(uriString);

				// strip the "file://" prefix
				result = uriString.substring(7);
			} else {
				if (fileUri.getScheme().equals("content")) {
					String[] proj = { MediaStore.Images.Media.DATA };
					try {
						// Only the DATA column is requested; the first row's value becomes the
						// path.
						cursor = getActivity().getContentResolver().query(fileUri, proj, null, null, null);
						if (cursor != null) {
							int columnIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							if (columnIdx != -1) {
								cursor.moveToFirst();
								result = cursor.getString(columnIdx);
							} else {
								result = null;
							}
						}
					} catch (Exception e) {
						// the path stays unresolved
					}

					finally {
						if (cursor != null && !cursor.isClosed()) {
							cursor.close();
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Reports whether the package's manifest lists the permission among its requested permissions,
	 * not whether it is granted. A failed package lookup yields false.
	 */
	private static boolean hasPermission(Context context, String permission) {
		boolean state = false;
		String packageName = context.getPackageName();

		try {
			String[] listPermissions = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;

			if (listPermissions != null && listPermissions.length > 0) {
				for (String perm : listPermissions) {
					if (perm.equals(permission)) {
						state = true;
						return state;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// the permission is treated as not requested
		}

		return state;
	}

	/**
	 * Routes a camera or gallery request through permission checks. Under a managed policy both
	 * flags come from the current settings mode; otherwise each runtime permission is checked,
	 * where 0 is PERMISSION_GRANTED. Missing permissions are requested with code 100 for the
	 * camera or 200 for the gallery, and onRequestPermissionsResult resumes from there. With
	 * everything allowed, the picker starts at once.
	 */
	public final void selectImageSource(MediaSource source) {
		boolean isAllowCamera = false;
		boolean isAllowGallery = false;

		if (source.equals(MediaSource.CAMERA)) {
			if (MdmVendorPolicy.isPolicyManaged()) {
				isAllowCamera = SettingsHolder.getInstance().getSettings().currentMode.isAllowed();
				isAllowGallery = SettingsHolder.getInstance().getSettings().currentMode.isAllowed();
			} else {
				isAllowCamera = getActivity().checkSelfPermission(Manifest.permission.CAMERA) == 0;
				isAllowGallery = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
			}

			// The camera path needs both camera and storage access, so only the missing ones are
			// requested.
			if (!isAllowCamera && !isAllowGallery) {
				requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
			} else if (!isAllowCamera && isAllowGallery) {
				requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
			} else if (isAllowCamera && !isAllowGallery) {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
			} else {
				startCamera();
			}
		}
		else if (source.equals(MediaSource.GALLERY)) {
			if (MdmVendorPolicy.isPolicyManaged()) {
				isAllowGallery = SettingsHolder.getInstance().getSettings().currentMode.isAllowed();
			} else {
				isAllowGallery = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
			}

			if (!isAllowGallery) {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
			} else {
				startGallery();
			}
		}
	}

	final void startCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The current time in milliseconds makes each capture file name distinct within external
		// storage.
		String cameraFile = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
		File cameraOutput = new File(Environment.getExternalStorageDirectory().toString(), cameraFile);
		cameraImageUri = Uri.fromFile(cameraOutput);
		// The camera gets a content address: a file address in an intent throws from Android 7 on.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", cameraOutput));
		// Request code 18 is matched in onActivityResult.
		startActivityForResult(intent, 18);
	}

	final void startGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(StringIds.picture));
		// The picked image arrives under request code 17.
		startActivityForResult(intent, 17);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 100:
				// When two permissions were requested, a denied second one stops the camera.
				if (grantResults.length == 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
					break;
				}
				// The first result is checked only if the manifest requests CAMERA; an empty
				// result array counts as denied there.
				if (hasPermission(getActivity(), Manifest.permission.CAMERA)
						&& (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
					break;
				}
				startCamera();
				break;
			case 200:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startGallery();
				}
				break;
		}
	}

	/**
	 * A color chosen in the panel drops the gradient choice, so only one fill shows as chosen.
	 */
	final void updateColorPreview() {
		if (sourceType == 1)
			checkGroup.clearSelection();
	}

	/**
	 * A gradient chosen drops the panel's color choice.
	 */
	final void updateGradientPreview() {
		colorPanel.resetSelection();
	}

	protected int[] getSolidColorIds() {
		return solidColorIds;
	}

	protected ColorOption[] getGradientItems() {
		return gradientItems;
	}

	/**
	 * Copies a preset into fillInfo: each color id is resolved to a color, stops are spaced evenly
	 * and the last is forced to 100. With two colors step is 100 / 2 = 50, giving locations 0 and
	 * 100; with three, step 33 gives 0, 33 and 100. fillInfo must already be set by onCreateView
	 * and have room for every stop.
	 */
	protected void applyGradient(ColorOption colors) {
		int step = maxProgress / colors.colorIds.length;

		for (int i = 0; i < colors.colorIds.length; i++) {
			long colorValue = getResources().getColor(colors.colorIds[i]);
			fillInfo.colors[i] = colorValue;

			if (i == colors.colorIds.length - 1) {
				fillInfo.locations[i] = 100;
			} else {
				fillInfo.locations[i] = i * step;
			}
		}

		fillInfo.direction = colors.initialIndex;
		fillInfo.gradientType = colors.enabledFlag;
		// stopCount records how many entries of colors and locations were filled.
		fillInfo.stopCount = colors.colorIds.length;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Canceled results are ignored for all three request codes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 17: {
					// When the intent has no resolvable type, the MIME type is derived from the
					// data string instead; only image types go on to path resolution.
					String contentType = data.resolveType(getActivity());

					if (contentType == null) {
						contentType = DisplayUtil.getFileInfo(getActivity(), data.getDataString()).mimeType;
					}

					String pickedPath = null;
					if (contentType != null && contentType.startsWith("image")) {
						pickedPath = resolveImagePath(data);
					}

					// An empty or unresolved path leaves the previous fill and selections
					// untouched.
					if (pickedPath != null && pickedPath.length() != 0) {
						imagePath = pickedPath;
						sourceType = 3;
						colorPanel.resetSelection();
						checkGroup.clearSelection();
					}
					break;
				}
				case 18:
					if (cameraImageUri != null) {
						// imagePath is replaced even when the capture file is absent, but the fill
						// switches to picture only when the file exists.
						imagePath = cameraImageUri.getPath();
						File f = new File(imagePath);

						if (f.exists()) {
							sourceType = 3;
							colorPanel.resetSelection();
							checkGroup.clearSelection();
						}
					}
					break;
				// Result of the full color picker: the color is added to the recent colors, the
				// panel is refreshed only if that call returns true, and the color is then
				// selected.
				case 21:
					data.getIntExtra("color_type", 0);
					int color = data.getIntExtra("color_value", 0);
					if (EditToolPanel.addRecentColor(getActivity(), color)) {
						colorPanel.refreshColors();
					}
					colorPanel.selectColor(color, true);
					break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(LayoutIds.page_background_page_color, null);

			bindTextViews(rootView, colorIds, labelIds);
			wordViewController.applyUpdates();

			colorPanel = (CommonPanelColor) rootView.findViewById(ViewIds.color_panel);
			// The launching activity's INTCMD extra, or -1 when it is absent, seeds the panel's
			// last selection.
			colorPanel.setLastSelected(getActivity().getIntent().getIntExtra("INTCMD", -1));
			colorPanel.setMode(21);
			colorPanel.setCallback(new PageColorCallback(this));
			colorPanel.setColorChangeListener(new PageColorIntentLauncher(this));

			int[] colorViewIds = getSolidColorIds();
			checkGroup = new CheckBoxGroup();

			for (int i = 0; i < colorViewIds.length; i++) {
				CheckBox checkBox = (CheckBox) rootView.findViewById(colorViewIds[i]);
				checkBox.setVisibility(View.VISIBLE);
				checkGroup.addCheckBox(checkBox);
			}

			checkGroup.setListener(new PageColorSelectionListener(this, colorViewIds));

			leftButton = (Button) rootView.findViewById(ViewIds.page_color_camera);
			rightButton = (Button) rootView.findViewById(ViewIds.page_color_gallery);

			leftButton.setOnClickListener(new PageColorCameraClickListener(this));
			rightButton.setOnClickListener(new PageColorGalleryClickListener(this));

			buttonContainer = (LinearLayout) rootView.findViewById(ViewIds.page_color_picture_buttons);
			spacer = (Space) rootView.findViewById(ViewIds.page_color_picture_space);

			// Hides the whole picture button row when neither source is supported, otherwise only
			// the unsupported button; the spacer goes with the camera button.
			if (!PlatformUtil.isCameraSupported() && !PlatformUtil.isGallerySupported()) {
				buttonContainer.setVisibility(View.GONE);
			} else if (!PlatformUtil.isCameraSupported()) {
				leftButton.setVisibility(View.GONE);
				spacer.setVisibility(View.GONE);
			} else {
				if (!PlatformUtil.isGallerySupported()) {
					rightButton.setVisibility(View.GONE);
				}
			}

			// Preselects the control matching the current page fill and sets sourceType, so
			// update() writes back the same kind of fill.
			fillInfo = PageStyleManager.getInstance().getGradient();
			FillType type = PageStyleManager.getInstance().getFillType();

			if (type == FillType.SOLID) {
				int colorValue = (int) PageStyleManager.getInstance().getSolidColor();
				colorPanel.selectColor(colorValue, false);
				sourceType = 1;
			} else if (type == FillType.GRADIENT) {
				ColorOption[] items = getGradientItems();
				int selectedIndex = -1;

				// A preset matches when direction, type and the first two colors equal the page
				// gradient's. If none matches, no checkbox is checked, yet sourceType is still 2
				// and update() writes fillInfo back unchanged.
				for (int i = 0; i < items.length; i++) {
					int color1 = getResources().getColor(items[i].colorIds[0]);
					int color2 = getResources().getColor(items[i].colorIds[1]);
					int direction = items[i].initialIndex;
					int gradientType = items[i].enabledFlag;

					GradientFill fill = PageStyleManager.getInstance().getGradient();

					if (fill.direction == direction &&
						fill.gradientType == gradientType &&
						fill.colors[0] == color1 &&
						fill.colors[1] == color2) {

						selectedIndex = i;
						break;
					}
				}

				if (selectedIndex != -1) {
					// The preset index doubles as the checkbox index, which relies on
					// gradientItems and solidColorIds sharing order.
					checkGroup.selectAt(selectedIndex);
					colorPanel.resetSelection();
				}

				sourceType = 2;
			} else if (type == FillType.PICTURE) {
				colorPanel.resetSelection();
				checkGroup.clearSelection();
				sourceType = 3;
			} else {
				// Any other fill type selects color 0 and counts as sourceType 0.
				colorPanel.selectColor(0, false);
				checkGroup.clearSelection();
				sourceType = 0;
			}
		}
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void update() {
		// Any sourceType other than 0 to 3 writes nothing.
		switch (sourceType) {
			case 0: // No fill
			case 1: // User Select Color
				PageStyleManager.getInstance().setSolidColor(colorPanel.getColor());
				break;
			case 2:
				PageStyleManager.getInstance().setGradient(fillInfo);
				break;
			case 3:
				PageStyleManager.getInstance().setPicture(imagePath);
				break;
		}
	}
}
