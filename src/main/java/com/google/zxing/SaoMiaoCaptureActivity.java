/*
 * Runs a camera scan screen: onResume opens the camera, asks for NV21 preview frames and registers
 * this activity as the frame callback. The preview starts only once both a camera and a surface
 * exist, from whichever of onResume or surfaceCreated comes second. Each frame's luminance plane
 * goes through a HybridBinarizer into a QRCodeReader, and the first successful decode releases the
 * camera and finishes with its text. onPause releases the camera, so each onResume reopens it.
 */
package com.google.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/**
 * 扫描二维码: the app's scan screen. It shows the camera preview, decodes each preview frame (NV21) with zxing and
 * returns the first code read to the caller (ErWeiMaActivity, request code 0) as RESULT_OK with the text in "result".
 * Back cancels.
 */
public class SaoMiaoCaptureActivity extends Activity implements Camera.PreviewCallback {

	private static final String logTag = "SaoMiaoCaptureActivity";

	private Camera camera = null;
	private SurfaceView previewView = null;
	private TextView hintText = null;
	/**
	 * Set and cleared by the surface callbacks, so onResume and surfaceCreated can tell which of
	 * the two preview conditions came first.
	 */
	private boolean hasSurface = false;
	/**
	 * One reader is reused for every frame; onPreviewFrame resets it after each attempt.
	 */
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sao_miao_capture);
		previewView = (SurfaceView) findViewById(R.id.activity_sao_miao_capture_preview);
		hintText = (TextView) findViewById(R.id.activity_sao_miao_capture_tv_hint);
		previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				hasSurface = true;
				// camera is null before onResume or after onPause; in that case onResume starts
				// the preview instead.
				if (camera != null) {
					startCameraPreview();
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				hasSurface = false;
			}
		});
		findViewById(R.id.activity_sao_miao_capture_btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			// Camera.open throws when the camera is busy or unavailable; that case and a null
			// return both leave camera null and show the hint.
			LogUtils.logDebug(logTag, "camera: " + e);
		}
		if (camera == null) {
			hintText.setText(R.string.sao_miao_no_camera);
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewFormat(ImageFormat.NV21);
		camera.setParameters(parameters);
		camera.setPreviewCallback(this);
		if (hasSurface) {
			startCameraPreview();
		}
	}

	private void startCameraPreview() {
		try {
			// A failed setPreviewDisplay is only logged; startPreview is still called.
			camera.setPreviewDisplay(previewView.getHolder());
		} catch (Exception e) {
			LogUtils.logDebug(logTag, "preview display: " + e);
		}
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		releaseCamera();
		super.onPause();
	}

	private void releaseCamera() {
		if (camera != null) {
			// Clearing the callback first keeps frames from reaching onPreviewFrame once the
			// camera is released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// camera is null after releaseCamera, so frames delivered after a release are dropped.
		if (data == null || camera == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// An NV21 frame starts with width*height luminance bytes; for example, 640x480 needs at
		// least 307200 bytes, and shorter buffers are skipped.
		if (data.length < size.width * size.height) {
			return;
		}
		// the Y plane of an NV21 frame is the grey image zxing reads
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			LogUtils.logDebug(logTag, "result = " + result.getText());
			// Releasing before finish stops later frames from being decoded again while the
			// activity closes.
			releaseCamera();
			Intent intent = new Intent();
			intent.putExtra("result", result.getText());
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// no code in this frame: wait for the next one
		} finally {
			// The reader is reset after every frame, whether or not it decoded.
			reader.reset();
		}
	}
}
