/*
 * Sizes Android labels to their text by measuring again and again: it searches the width, the
 * height or the font size until the measured multiline text height meets a goal. _fitlabeltowidth
 * is the basic step, and _fitwidthtoheight and _fitfonttobox call it inside their own searches
 * over width and font size. _measurelabel runs one of the three on a hidden copy attached to the
 * activity's root layout, and only reads the caller's label. Each fitting routine needs an
 * initialized label that has a parent; without one it only logs. _process_globals must run first,
 * because while sentinelWidth is still 0 the fit routines keep the current width instead of
 * narrowing.
 */
package com.telrovex.splanner;

import anywheresoftware.b4a.BA;

public class sizetofit {
	private static sizetofit mostCurrent = new sizetofit();
	/**
	 * Passed as a width to ask for the narrowest single-line fit. After _process_globals it is
	 * -2147483647, so Abs makes the label as wide as an int allows, and the negative sign turns on
	 * the narrowing search.
	 */
	public static int sentinelWidth = 0;

	/**
	 * Result of _measurelabel. It holds the final width and height in pixels and the text size
	 * that the hidden label ended with.
	 */
	public static class _sizetofit_metrics {
		public boolean IsInitialized;
		public float Width;
		public float Height;
		public float Fontsize;

		public void Initialize() {
			IsInitialized = true;
			Width = 0;
			Height = 0;
			Fontsize = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public b4a.example.dateutils _dateutils = null;
	public com.telrovex.splanner.main _main = null;
	public com.telrovex.splanner.statemanager _statemanager = null;
	public com.telrovex.splanner.starter _starter = null;
	public com.telrovex.splanner.resizeviews _resizeviews = null;
	public com.telrovex.splanner.useful _useful = null;

	/**
	 * A code module has no instance object to hand out, so this call always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Sets the label's height to its measured text height at a given width. A nonzero argument
	 * first sets the width to its absolute value, and 0 keeps the current width. A negative
	 * argument then shrinks the width as far as it can while the height set here stays the same.
	 * It always returns an empty string.
	 */
	public static String _fitlabeltowidth(anywheresoftware.b4a.BA _ba, anywheresoftware.b4a.objects.LabelWrapper _lbl,
			float _wtooccupy) throws Exception {
		anywheresoftware.b4a.objects.StringUtils _su = null;
		int _steps = 0;
		float _height = 0f;
		float _bestwidth = 0f;
		float _hi = 0f;
		float _lo = 0f;
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
		anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;

		if (anywheresoftware.b4a.keywords.Common.Not(_lbl.IsInitialized()))
			anywheresoftware.b4a.keywords.Common.LogImpl("",
					"*** ERROR: Label is not initialized", 0);
		if (_lbl.getParent() == null)
			anywheresoftware.b4a.keywords.Common.LogImpl("",
					"*** ERROR: Label does not have a Parent (to be able to size it properly)",
					0);
		// Fitting runs only when both checks above pass, so a bad label is logged and left
		// unchanged.
		if (anywheresoftware.b4a.keywords.Common.Not(_lbl.IsInitialized()) == false
				&& _lbl.getParent() != null) {
			if (_wtooccupy != 0)
				_lbl.setWidth((int) (anywheresoftware.b4a.keywords.Common.Abs(_wtooccupy)));
			_su = new anywheresoftware.b4a.objects.StringUtils();
			// The height is set before any narrowing, and it stays set, because later setWidth
			// calls never touch it; the narrowing search compares against this value.
			_lbl.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView) (_lbl.getObject()),
					anywheresoftware.b4a.BA.ObjectToCharSequence(_lbl.getText())));
			// A negative width asks for the narrowest width that keeps the measured height
			if (_wtooccupy < 0) {
				// A single character cannot wrap, so its width is the string's drawn width on a
				// 1x1 dip scratch canvas, rounded up.
				if (_lbl.getText().length() == 1) {
					_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
					_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent(1),
							anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
					_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
					_cvs.Initialize2(_bmp.getObject());
					_lbl.setWidth((int) (anywheresoftware.b4a.keywords.Common.Ceil(_cvs.MeasureStringWidth(
							_lbl.getText(), _lbl.getTypeface(), _lbl.getTextSize()))));
				} else {
					_height = _lbl.getHeight();
					_bestwidth = _lbl.getWidth();
					_hi = _lbl.getWidth();
					// Halving phase: keep halving while the height holds. For example, from 400
					// px, if 200 still gives one line and 100 wraps, hi ends at 200 and lo at 100.
					_lbl.setWidth((int) (_lbl.getWidth() / 2d));
					while (_su.MeasureMultilineTextHeight((android.widget.TextView) (_lbl.getObject()),
							anywheresoftware.b4a.BA.ObjectToCharSequence(_lbl.getText())) == _height
							&& _lbl.getWidth() > 1) {
						_hi = _lbl.getWidth();
						_lbl.setWidth((int) (_lbl.getWidth() / 2d));
					}
					// lo is the first width that grew taller, or 1, so the narrowest width that
					// keeps the height lies between lo and hi.
					_lo = _lbl.getWidth();
					_steps = 0;
					// Binary search on whole pixels, capped at 21 probes. A width that keeps the
					// height becomes the best candidate and lowers hi, and a taller result raises
					// lo past the probe.
					while (anywheresoftware.b4a.keywords.Common.Floor(_lo) <= anywheresoftware.b4a.keywords.Common
							.Floor(_hi) && _steps <= 20) {
						_lbl.setWidth((int) (_lo + (_hi - _lo) / 2d));
						if (_su.MeasureMultilineTextHeight((android.widget.TextView) (_lbl.getObject()),
								anywheresoftware.b4a.BA.ObjectToCharSequence(_lbl.getText())) > _height) {
							_lo = _lbl.getWidth() + 1;
						} else {
							_bestwidth = _lbl.getWidth();
							_hi = _lbl.getWidth() - 1;
						}
						_steps++;
					}
					// Reaching here means the cap stopped the search before lo passed hi; the log
					// shows the bounds and heights at that moment.
					if (_steps > 20) {
						anywheresoftware.b4a.keywords.Common.LogImpl("",
								"WARNING: Exceeded 20 iterations: "
										+ anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (_lo))
										+ " <= "
										+ anywheresoftware.b4a.keywords.Common
												.SmartStringFormatter("", (Object) (_lbl.getWidth()))
										+ " <= "
										+ anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (_hi))
										+ " == "
										+ anywheresoftware.b4a.keywords.Common
												.SmartStringFormatter("", (Object) (_lbl.getHeight()))
										+ " ("
										+ anywheresoftware.b4a.keywords.Common
												.SmartStringFormatter("", (Object) (_height))
										+ ")",
								0);
					}
					// Leaves the label at the narrowest width that kept the height. If no probe
					// did, this is the starting width.
					_lbl.setWidth((int) (_bestwidth));
				}
				
			}
		}
		return "";
	}

	/**
	 * Finds a width at which the text wraps to a given height. 0 means the label's current height,
	 * and the absolute value is the target. A negative target also narrows the final width through
	 * _fitlabeltowidth.
	 */
	public static String _fitwidthtoheight(anywheresoftware.b4a.BA _ba, anywheresoftware.b4a.objects.LabelWrapper _lbl,
			float _htooccupy) throws Exception {
		float _target = 0f;
		float _bestwidth = 0f;
		float _lo = 0f;
		float _hi = 0f;
		float _mid = 0f;
		int _steps = 0;

		if (anywheresoftware.b4a.keywords.Common.Not(_lbl.IsInitialized()))
			anywheresoftware.b4a.keywords.Common.LogImpl("",
					"*** ERROR: Label is not initialized", 0);
		if (_lbl.getParent() == null)
			anywheresoftware.b4a.keywords.Common.LogImpl("",
					"*** ERROR: Label does not have a Parent (to be able to size it properly)",
					0);
		if (anywheresoftware.b4a.keywords.Common.Not(_lbl.IsInitialized()) == false
				&& _lbl.getParent() != null) {
			if (_htooccupy == 0)
				_htooccupy = _lbl.getHeight();
			_target = (float) (anywheresoftware.b4a.keywords.Common.Abs(_htooccupy));
			// Start from the narrowest width that keeps a single-line layout
			_fitlabeltowidth(_ba, _lbl, (float) (sentinelWidth));
			// If the single-line height already reaches the target, the label stays at its
			// single-line width.
			if (_lbl.getHeight() < _target) {
				_bestwidth = _lbl.getWidth();
				_lo = 0;
				_hi = (float) (anywheresoftware.b4a.keywords.Common.Ceil((float) (_lbl.getWidth())));
				// Halve the width until the text grows to the target or taller. For example, with
				// one line of 20 px at 300 px and a target of 60: 150 px gives 40, then 75 px
				// gives 80, which ends with hi=75 and lo=150. Here hi is the narrower bound.
				while (_lbl.getHeight() < _target && _hi > 1) {
					_lo = (float) (anywheresoftware.b4a.keywords.Common.Ceil(_hi));
					_hi = (float) (_hi / 2d);
					_fitlabeltowidth(_ba, _lbl, _hi);
				}
				_steps = 0;
				// Search between the narrow hi and the wide lo, capped at 21 probes. An exact
				// height match ends it at once, and a shorter result records the probe as best and
				// pulls the wide bound in.
				if (_hi > 1) {
					while (anywheresoftware.b4a.keywords.Common.Floor(_hi) <= anywheresoftware.b4a.keywords.Common
							.Floor(_lo) && _steps <= 20) {
						_mid = (float) (_hi + ((_lo - _hi) / 2d));
						_fitlabeltowidth(_ba, _lbl, _mid);
						if (_lbl.getHeight() == _target) {
							_bestwidth = _mid;
							break;
						}
						if (_lbl.getHeight() < _target) {
							_lo = (float) (_mid - 1);
							_bestwidth = _mid;
						} else {
							_hi = (float) (_mid + 1);
						}
						_steps = (int) (_steps + 1);
					}
				}

				if (_steps > 20) {
					anywheresoftware.b4a.keywords.Common.LogImpl("",
							"WARNING: Exceeded 20 iterations: "
									+ anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (_hi))
									+ " <= "
									+ anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (_mid))
									+ " <= "
									+ anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (_lo))
									+ " == "
									+ anywheresoftware.b4a.keywords.Common
											.SmartStringFormatter("", (Object) (_lbl.getHeight()))
									+ " ("
									+ anywheresoftware.b4a.keywords.Common
											.SmartStringFormatter("", (Object) (_htooccupy))
									+ ")",
							0);
				}
				// The target's sign carries through, so a negative request also trims the final
				// width to the narrowest that keeps that height.
				_fitlabeltowidth(_ba, _lbl, _htooccupy < 0 ? -_bestwidth : _bestwidth);
			}
		}
		return "";
	}

	/**
	 * Measures how big the label would be without changing it. Both sizes 0 gives the natural
	 * single-line size, both nonzero fits the font into that box, and one nonzero fixes that side
	 * and fits the other.
	 */
	public static com.telrovex.splanner.sizetofit._sizetofit_metrics _measurelabel(anywheresoftware.b4a.BA _ba,
			anywheresoftware.b4a.objects.LabelWrapper _lbl, float _wtooccupy, float _htooccupy) throws Exception {
		anywheresoftware.b4a.objects.LabelWrapper _poslbl = null;
		com.telrovex.splanner.sizetofit._sizetofit_metrics _m = null;

		_poslbl = new anywheresoftware.b4a.objects.LabelWrapper();
		_m = new com.telrovex.splanner.sizetofit._sizetofit_metrics();

		// The copy takes only text, typeface, text size and padding from the source, so the
		// measurement depends on those alone.
		_poslbl.Initialize(_ba, "");
		_poslbl.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_lbl.getText()));
		_poslbl.setVisible(false);
		_poslbl.setTypeface(_lbl.getTypeface());
		_poslbl.setTextSize(_lbl.getTextSize());
		_poslbl.setPadding(_lbl.getPadding());
		_poslbl.setEnabled(false);
		anywheresoftware.b4a.objects.ActivityWrapper _activity = _getactivity(_ba);
		// Attaching the copy gives it the parent that every fit routine requires. It is removed
		// again after the values are read.
		_activity.AddView((android.view.View) (_poslbl.getObject()), (int) (0), (int) (0),
				anywheresoftware.b4a.keywords.Common.DipToCurrent(1), anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
		if (_wtooccupy == 0 && _htooccupy == 0) {
			_fitlabeltowidth(_ba, _poslbl, (float) (sentinelWidth));
		} else {
			if (_wtooccupy != 0 && _htooccupy != 0) {
				_poslbl.setWidth((int) (anywheresoftware.b4a.keywords.Common.Abs(_wtooccupy)));
				_poslbl.setHeight((int) (anywheresoftware.b4a.keywords.Common.Abs(_htooccupy)));
				_fitfonttobox(_ba, _poslbl, _poslbl.getText());
			} else {
				if (_htooccupy != 0)
					_fitwidthtoheight(_ba, _poslbl, _htooccupy);
				else
					_fitlabeltowidth(_ba, _poslbl, _wtooccupy);
			}
		}
		_m.Width = _poslbl.getWidth();
		_m.Height = _poslbl.getHeight();
		// Read before RemoveView, while the copy is still sized as the fit left it.
		_m.Fontsize = _getlabeltextsize(_ba, _poslbl);
		_poslbl.RemoveView();
		return _m;
	}

	public static String _process_globals() throws Exception {
		// Sets the sentinel to a negative value for the fit routines; see sentinelWidth.
		sentinelWidth = -2147483647;
		return "";
	}

	public static anywheresoftware.b4a.objects.ActivityWrapper _getactivity(anywheresoftware.b4a.BA _ba)
			throws Exception {
		anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
		_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		// Takes the activity BA from processBA when there is one, otherwise from the given BA. Its
		// field vg is then wrapped as an ActivityWrapper so that views can be added to it.
		_r.Target = _r.GetActivityBA(_ba.processBA != null ? _ba.processBA : _ba);
		return (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper
				.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(),
						(anywheresoftware.b4a.BALayout) (_r.GetField("vg")));
	}

	public static float _getlabeltextsize(anywheresoftware.b4a.BA _ba, anywheresoftware.b4a.objects.LabelWrapper _lbl)
			throws Exception {
		return _lbl.getTextSize();
	}

	public static String _setlabeltextsize(anywheresoftware.b4a.BA _ba, anywheresoftware.b4a.objects.LabelWrapper _lbl,
			float _textsize) throws Exception {
		_lbl.setTextSize(_textsize);
		return "";
	}

	/**
	 * Sets the text and finds a font size at which its wrapped height at the current width just
	 * fits the current height. The label's width and height as given define the box.
	 */
	public static String _fitfonttobox(anywheresoftware.b4a.BA _ba, anywheresoftware.b4a.objects.LabelWrapper _lbl,
			Object _txt) throws Exception {
		float _lo = 0f;
		float _hi = 0f;
		float _w = 0f;
		float _h = 0f;
		float _mid = 0f;
		float _newfontsize = 0f;
		int _steps = 0;

		if (anywheresoftware.b4a.keywords.Common.Not(_lbl.IsInitialized()))
			anywheresoftware.b4a.keywords.Common.LogImpl("",
					"*** ERROR: Label is not initialized", 0);
		if (_lbl.getParent() == null)
			anywheresoftware.b4a.keywords.Common.LogImpl("",
					"*** ERROR: Label does not have a Parent (to be able to size it properly)",
					0);
		if (anywheresoftware.b4a.keywords.Common.Not(_lbl.IsInitialized()) == false
				&& _lbl.getParent() != null) {
			_w = _lbl.getWidth();
			_h = _lbl.getHeight();
			_mid = 0;
			_lbl.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_txt));
			_fitlabeltowidth(_ba, _lbl, _w);
			// When the text already fills the box exactly, the font is left as it is.
			if (_lbl.getHeight() != _h) {
				// Scale the font by a factor of 1.5 until the target height is crossed
				if (_lbl.getHeight() > _h) {
					_lo = _getlabeltextsize(_ba, _lbl);
					while (_lbl.getHeight() >= _h && _lo > 1) {
						// Shrinks the font to two thirds on each pass until it fits or reaches 1.
						// For example, from 20 too tall: 13.33 still too tall, then 8.89 fits,
						// which gives lo=8.89 and hi=13.33.
						_newfontsize = (float) (_lo / 3d * 2d);
						_setlabeltextsize(_ba, _lbl, _newfontsize);
						_fitlabeltowidth(_ba, _lbl, _w);
						_hi = _lo;
						_lo = _newfontsize;
					}
				} else {
					_hi = _getlabeltextsize(_ba, _lbl);
					while (_lbl.getHeight() <= _h && _hi < 500) {
						// The growth loop stops at 500, so a hi at or above 500 skips the refining
						// search below.
						_newfontsize = (float) (3f * _hi / 2d);
						_setlabeltextsize(_ba, _lbl, _newfontsize);
						_fitlabeltowidth(_ba, _lbl, _w);
						_lo = _hi;
						_hi = _newfontsize;
					}
				}
				// Binary search between the two sizes in steps of 0.1
				if (_lo > 1 && _hi < 500) {
					_steps = 0;
					// Compares in tenths, so the search ends once the bounds cross at 0.1
					// precision or after 21 probes.
					while (anywheresoftware.b4a.keywords.Common.Floor(10f * _lo) <= anywheresoftware.b4a.keywords.Common
							.Floor(10f * _hi) && _steps <= 20) {
						_mid = (float) (_lo + (_hi - _lo) / 2d);
						_setlabeltextsize(_ba, _lbl, _mid);
						_fitlabeltowidth(_ba, _lbl, _w);
						// A height that reaches the box counts as too big, so the search keeps to
						// sizes whose text stays below the box height.
						if (_lbl.getHeight() >= _h) {
							_hi = (float) (_mid - 0.1);
						} else {
							_lo = (float) (_mid + 0.1);
						}
						_steps = (int) (_steps + 1);
					}
					if (_steps > 20) {
						anywheresoftware.b4a.keywords.Common.LogImpl("",
								"WARNING: Exceeded 20 iterations: "
										+ anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (_lo))
										+ " <= "
										+ anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (_mid))
										+ " <= "
										+ anywheresoftware.b4a.keywords.Common.SmartStringFormatter("", (Object) (_hi))
										+ ")",
								0);
					}
				}
			}
		}
		return "";
	}
}
